/*
 * Converts dp to px and reads screen and status bar sizes from the context's resources.
 */
package come.isuixin.util;

import android.content.Context;

/**
 * 说明：dp转px、屏幕宽高、状态栏高度
 */

public class DensityUtil {

    /**
     * dp转px（四舍五入），例如density为3时，15dp为45px
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results half up: density 2.75 and 10dp give
        // 27.5 + 0.5, so 28.
        return (int) (dpValue * density + 0.5f);
    }

    //屏幕宽度（px）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //屏幕高度（px）
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），取系统的status_bar_height，没有时为0
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when the dimen is missing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
