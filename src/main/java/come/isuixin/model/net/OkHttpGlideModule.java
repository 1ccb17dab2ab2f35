package come.isuixin.model.net;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.d;

import come.isuixin.MyApp;

import java.io.InputStream;

/**
 * Description : Glide配置模块，使用OkHttp加载网络图片
 */

public class OkHttpGlideModule implements com.bumptech.glide.d.a {

    /**
     * 使用ARGB_8888解码格式，每个像素点占用4个字节，提高图片质量
     */
    @Override
    public void a(Context context, h_2 builder) {
        // For example, a 1000x1000 image decodes to about 4 MB at 4 bytes per pixel.
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, g_2 registry) {
        // Registers OkHttpUrlLoader for d models, using the client shared through
        // MyApp.getHttpClient().
        registry.a(d.class, InputStream.class, new OkHttpUrlLoader.Factory(MyApp.getHttpClient()));
    }
}
