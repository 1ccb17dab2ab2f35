/*
 * Glide model loader that turns a GlideUrl into an OkHttpStreamFetcher. Its Factory holds one
 * Call.Factory, either the one passed in or a lazily created shared OkHttpClient, and each loader
 * it builds, and each fetcher those loaders create, reuses that same client.
 */
package come.isuixin.model.net;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Description :  OkHttp网络加载类
 */

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Volatile so the double-checked locking in getInternalClient publishes a fully built
         * client to other threads.
         */
        private static volatile Call.Factory internalClient;
        private Call.Factory callFactory;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            this(getInternalClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(Call.Factory client) {
            this.callFactory = client;
        }

        private static Call.Factory getInternalClient() {
            // Checked again inside the lock so two threads racing here still create only one
            // OkHttpClient.
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context,
                                             com.bumptech.glide.load.model.GenericLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model,
                                                    int width, int height) {
        // width and height are ignored: the fetcher downloads the full resource, and a new fetcher
        // is made for each request.
        return new OkHttpStreamFetcher(callFactory, model);
    }
}
