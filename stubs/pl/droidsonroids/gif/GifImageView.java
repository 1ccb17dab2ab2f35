// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif; the served package
// loads an Android-only native library and cannot run on the JVM): a plain ImageView that shows
// the GifDrawable set on it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        // Unlike the library's GifImageView, a GIF given as src in XML is not made into a
        // GifDrawable here.
        super(context, attrs);
    }
}
