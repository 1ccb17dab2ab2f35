// Stand-in for the okhttputils library (com.zhy.http.okhttp; not served by any registry here):
// delivers the response body as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convert(Response response, int id) throws Exception {
        return response.body().string();
    }
}
