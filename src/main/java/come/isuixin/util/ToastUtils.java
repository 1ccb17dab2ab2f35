/*
 * Shows system or custom toasts, reusing one of each across calls, so a new message replaces the
 * text of the one already shown instead of stacking. A null context returns without showing
 * anything.
 */
package come.isuixin.util;

import android.content.Context;
import android.widget.Toast;

import come.isuixin.ui.myview.CustomToast;

/**
 * 该类用于Toast信息提示
 */
public class ToastUtils {

    //自定义Toast
    private static CustomToast customToast;
    //原生的Toast
    private static Toast toast;

    /**
     * 弹出原生Toast
     *
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            // Only the first call creates the toast; later calls only change its text, so the
            // toast stays built with the context passed first.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * 弹出自定义Toast
     *
     * @param context
     */
    public static void showCustomToast(Context context, String message) {
        if (context == null) {
            return;
        }
        if (customToast == null) {
            // Same reuse as the system toast, with a fixed duration of 2000 passed to CustomToast.
            customToast = CustomToast.makeText(context, message, 2000);
        } else {
            customToast.setMessage(message);
        }
        customToast.show();
    }
}
