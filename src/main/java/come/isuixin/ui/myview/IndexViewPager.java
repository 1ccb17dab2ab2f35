/*
 * A ViewPager that can have swiping switched off. While scrollEnabled is false, both touch hooks
 * return false, so the pager neither intercepts touches meant for its pages nor handles any
 * itself.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 控制是否滚动的ViewPager
 */

public class IndexViewPager extends MyViewPager {
    /**
     * Swiping is off until setScrollEnabled(true) is called.
     */
    private boolean scrollEnabled = false;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * The flag is read on every touch event, so a change applies from the next event onward.
     */
    public void setScrollEnabled(boolean isEnabled) {
        scrollEnabled = isEnabled;
    }
}
