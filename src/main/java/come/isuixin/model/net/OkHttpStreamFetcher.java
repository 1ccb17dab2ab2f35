/*
 * Glide data fetcher that downloads one GlideUrl with OkHttp. loadData runs executeStream, which
 * copies the URL and headers into a request, executes it synchronously and returns the body stream
 * wrapped with its content length. The stream and body are kept in fields so cleanup can close
 * them afterwards. cancel may arrive from another thread and aborts the call in flight, and getId
 * supplies the cache key.
 */
package come.isuixin.model.net;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description : OkHttp负责网络请求操作
 */

public class OkHttpStreamFetcher implements DataFetcher {
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    /**
     * Both are set by executeStream and closed by cleanup; they stay null if the request never
     * reached a response.
     */
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile because cancel() can cancel from another thread while executeStream() is still blocked
     * on the call.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    //加载数据
    @Override
    public Object loadData(Priority priority) throws Exception {
        return executeStream(priority);
    }

    //释放流和响应体
    @Override
    public void cleanup() {
        // The stream is closed first and its IOException swallowed, so the body is still closed
        // even when closing the stream fails.
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) responseBody.close();
    }

    public InputStream executeStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet())
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        Request request = requestBuilder.build();
        Response response;
        call = callFactory.newCall(request);
        // Blocks the calling thread until the response arrives or the call is cancelled.
        response = call.execute();
        // Stored before the success check so that cleanup() can still close the body when a non-2xx
        // response throws below.
        responseBody = response.body();
        if (!response.isSuccessful())
            throw new IOException("Request failed with code: " + response.code());
        long contentLength = responseBody.contentLength();
        stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    //缓存标识
    @Override
    public String getId() {
        return glideUrl.getCacheKey();
    }

    //取消请求
    @Override
    public void cancel() {
        Call current = call;
        if (current != null)
            current.cancel();
    }

}
