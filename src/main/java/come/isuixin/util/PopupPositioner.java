/*
 * Picks where to place a popup near an anchor view and tells the listener which way it chose. The
 * popup goes above when there is enough room there, otherwise it sits at the anchor's top. The
 * listener goes into a static field on each call, replacing the previous one. Returns [x, y], with
 * x always 0.
 */
package come.isuixin.util;

import android.view.View;

/**
 * 项目描述：PopWindow的智能定位功能
 */

public class PopupPositioner {

    public static PositionListener listener;

    public static int[] computeLocation(View buttonView, View contentView, PositionListener positionListener) {
        listener = positionListener;
        int[] viewLocation = new int[2];
        int[] buttonLocation = new int[2];
        buttonView.getLocationOnScreen(buttonLocation);
        int height = buttonView.getHeight();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        // The room is counted from the anchor's bottom, minus the status bar and 49dp. For
        // example, a bottom at 900, a status bar of 60 and 49dp at 147 pixels leave 693, so a
        // 500-pixel popup goes up.
        boolean layoutAboveEnough = (buttonLocation[1] + height - DensityUtil.getStatusBarHeight(buttonView.getContext())-DensityUtil.dip2px(buttonView.getContext(),49)) > windowHeight;
        if (layoutAboveEnough) {
            //往上放
            viewLocation[0] = 0;
            // Lines up the popup's bottom with the anchor's bottom, so in the example above y =
            // 900 - 500 = 400.
            viewLocation[1] = (buttonLocation[1] + height) - windowHeight;
            listener.locationUp();
        } else {
            //往下放
            viewLocation[0] = 0;
            viewLocation[1] = buttonLocation[1];
            listener.locationDown();
        }
        return viewLocation;
    }

    public interface PositionListener {

        void locationUp();

        void locationDown();
    }
}
