// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif; the served package loads
// an Android-only native library and cannot run on the JVM): shows the resource's first frame as
// a still bitmap. start/stop only track the running flag.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable implements Animatable {

    private int loopCount;
    private boolean running = true;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    /** Sets the loop count. */
    public void setLoopCount(int loopCount) {
        // Unlike the library's GifDrawable, which stops animating after this many loops, this stub
        // only stores the value.
        this.loopCount = loopCount;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
