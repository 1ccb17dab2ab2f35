/*
 * Shows a message view as a toast-like overlay added straight to the WindowManager, then removes
 * it after a set delay. The constructor inflates the layout, fills in the text and builds the
 * window parameters. show() adds the view and posts hide() to run duration milliseconds later. The
 * showing flag is shared by show() and hide(): it keeps the same view from being added twice, and
 * it makes hide() do nothing once the view is gone.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import come.isuixin.R;

/** 自定义toast，通过WindowManager显示 */
public class CustomToast {

    private WindowManager windowManager;//需要持有WindowManager 对象，在最后需要移除该View
    private View toastView;
    private TextView messageView;
    private boolean showing;

    /**
     * Delay in milliseconds before the posted hide() runs; it is read each time show() is called.
     */
    private int duration;

    private WindowManager.LayoutParams windowParams;

    public CustomToast(Context context, String message, int duration) {
        setDuration(duration);
        showing = false;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // Inflated with no parent, since the view is later attached directly to a window rather
        // than to a view tree.
        toastView = inflater.inflate(R.layout.my_toast, null, false);
        // Alpha 128 of 255 makes the background about half transparent.
        toastView.getBackground().setAlpha(128);
        messageView = toastView.findViewById(R.id.toastMessage);
        messageView.setText(message);
        initParams();
    }

    /** makeText方法，供外部调用 */
    public static CustomToast makeText(Context context, String message, int duration) {
        return new CustomToast(context, message, duration);
    }

    private void initParams() {
        windowParams = new WindowManager.LayoutParams();
        // The overlay covers the full screen, and FLAG_NOT_FOCUSABLE below keeps key input going
        // to the window underneath.
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }

    /** 显示toast */
    public void show() {
        // A second show() while visible returns here, so there is no second addView and no second
        // posted hide.
        if(showing) {
            return;
        }
        showing = true;
        windowManager.addView(toastView, windowParams);
        // The Handler binds to the calling thread's looper, so show() must run on a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, duration);
    }


    /** 设置持续时间 */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** 设置文字的方法 */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** 关闭方法 */
    public void hide() {
        // removeView throws for a view that is not attached, so a hide after the toast is gone,
        // such as the posted one after an early hide(), does nothing.
        if(!showing) {
            return;
        }
        windowManager.removeView(toastView);
        showing = false;
    }

}
