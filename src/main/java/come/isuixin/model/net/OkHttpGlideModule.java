/*
 * Glide module that prefers ARGB_8888 decoding and routes GlideUrl-to-InputStream loads through
 * OkHttpUrlLoader, whose fetchers then use the client returned by MyApp.getHttpClient(). Glide
 * calls applyOptions and registerComponents itself during setup; nothing here calls them directly.
 */
package come.isuixin.model.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;

import come.isuixin.MyApp;

import java.io.InputStream;

/**
 * Description : Glide配置模块，使用OkHttp加载网络图片
 */

public class OkHttpGlideModule implements com.bumptech.glide.module.GlideModule {

    /**
     * 使用ARGB_8888解码格式，每个像素点占用4个字节，提高图片质量
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registers OkHttpUrlLoader for GlideUrl models, using the client shared through
        // MyApp.getHttpClient().
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(MyApp.getHttpClient()));
    }
}
