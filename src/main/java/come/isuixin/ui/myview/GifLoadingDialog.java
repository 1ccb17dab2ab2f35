/*
 * Dialog that shows a looping GIF spinner from a fixed layout. The constructor loads the GIF into
 * the view's background. show() clears the dim behind the window, shows the dialog and then starts
 * the GIF.
 */
package come.isuixin.ui.myview;

import android.app.Dialog;
import android.content.Context;

import come.isuixin.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * gif加载
 */

public class GifLoadingDialog extends Dialog
{

    GifImageView gifView;
    Context context;
    private GifDrawable gifDrawable;
    public GifLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }


    private void initView() {
        setContentView(R.layout.progress_dialog);
        gifView = findViewById(R.id.gift_iv);
        gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.loading1);
            // A loop count of 1000 keeps the animation repeating instead of playing once.
            gifDrawable.setLoopCount(1000);
            gifView.setBackground(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void show()
    {
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        getWindow().setDimAmount(0);
        super.show();
        gifDrawable.start();
    }
}
