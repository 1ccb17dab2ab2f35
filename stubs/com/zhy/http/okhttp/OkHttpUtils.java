// Stand-in for the okhttputils library (com.zhy.http.okhttp; not served by any registry here):
// the app only builds GET requests through OkHttpUtils.get(), so this keeps one default
// OkHttpClient and hands out GetBuilders that run on it.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The one client every request runs on; nothing in the app supplies its own. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
