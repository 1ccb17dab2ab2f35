/*
 * Dialog that shows a looping GIF while work runs, then swaps it for a one-shot success or error
 * frame animation before closing itself. show() starts the GIF. showSuccess() or showError() stops
 * it, hides the GIF view, starts the result animation and posts a dismiss after the summed frame
 * durations. The posted task also hides the result view and shows the GIF view again, so the same
 * instance can be shown again in its loading state.
 */
package come.isuixin.ui.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import come.isuixin.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 带有gif加载圈的成功和失败动画效果
 */

public class ProgressResultDialog extends Dialog
{

    GifImageView gifView;
    ImageView resultView;
    Context context;
    private GifDrawable gifDrawable;
    private AnimationDrawable successAnimation;
    private AnimationDrawable errorAnimation;

    public ProgressResultDialog(Context context) {
        // With no theme given, the loading_dialog1 style is used.
        this(context, R.style.loading_dialog1);
    }

    public ProgressResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }


    private void initView() {
        setContentView(R.layout.normal_progress_dialog);
        gifView = findViewById(R.id.gift_iv);
        resultView = findViewById(R.id.iv_result);
        gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.loading);
            gifDrawable.setLoopCount(1000);
            gifView.setBackground(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void showSuccess() {
        gifDrawable.stop();
        gifView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        // Setting the background resource creates the AnimationDrawable that getBackground()
        // returns next, so this call must come before the cast and start().
        resultView.setBackgroundResource(R.drawable.loading_ok);
        successAnimation = (AnimationDrawable) resultView.getBackground();
        successAnimation.start();
        // Total play time is the sum of every frame's duration; for example, three frames of 100
        // ms give a 300 ms delay before dismiss.
        int duration = 0;
        for (int i = 0; i < successAnimation.getNumberOfFrames(); i++) {
            duration += successAnimation.getDuration(i);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After dismissing, the views are put back to the loading layout so the next
                // show() starts with the GIF visible.
                dismiss();
                resultView.setVisibility(View.GONE);
                successAnimation.stop();
                gifView.setVisibility(View.VISIBLE);
                gifView.clearAnimation();
            }
        }, duration);
    }

    public void showError() {
        gifDrawable.stop();
        gifView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        resultView.setBackgroundResource(R.drawable.loading_error);
        errorAnimation = (AnimationDrawable) resultView.getBackground();
        errorAnimation.start();
        // Same timing rule as showSuccess(): the delay equals the error animation's total frame
        // time.
        int duration = 0;
        for (int i = 0; i < errorAnimation.getNumberOfFrames(); i++) {
            duration += errorAnimation.getDuration(i);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                resultView.setVisibility(View.GONE);
                errorAnimation.stop();
                gifView.setVisibility(View.VISIBLE);
                gifView.clearAnimation();
            }
        }, duration);
    }

    @Override
    public void show()
    {
        // The window type is set before super.show(), since the window is added with these
        // attributes during show().
        getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        super.show();
        gifDrawable.start();
    }
}
