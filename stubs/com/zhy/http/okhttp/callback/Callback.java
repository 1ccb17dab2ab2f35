// Stand-in for the okhttputils library (com.zhy.http.okhttp; not served by any registry here):
// base of the request callbacks. convert runs on OkHttp's thread; onError, onResponse and
// inProgress are called on the Android main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns a successful (2xx) response into the result; a thrown exception goes to onError. */
    public abstract T convert(Response response, int id) throws Exception;

    /** call is null when the URL could not be parsed. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** progress is a fraction from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
