/*
 * Turns raw scroll changes into four events through one flag and one delayed Runnable. The first
 * change after a pause fires onScrollStart, every change reports the new y, and each change pushes
 * the stop check 100 ms further out, so onScrollStop fires once, 100 ms after the last change.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动的ScrollView（PullUpToLoadMore的两个子页面）
 * 开始滚动、每次滚动、滚动到底部、停止滚动时回调ScrollListener
 */
public class MyScrollView extends ScrollView {

    /**
     * 多久没有再滚动算作停止滚动（毫秒）
     */
    private static final int STOP_DELAY = 100;

    private ScrollListener scrollListener;
    //是否正在滚动
    private boolean scrolling = false;

    /**
     * Clearing the flag here is what lets the next change fire onScrollStart again.
     */
    private Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (scrollListener != null) {
                scrollListener.onScrollStop();
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener nothing is tracked and no stop check is posted.
        if (scrollListener == null) {
            return;
        }
        if (!scrolling) {
            scrolling = true;
            scrollListener.onScrollStart();
        }
        scrollListener.onScrollChanged(t);
        //滚动到底部
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            // With a 2000px child and an 800px view, any t of 1200 or more counts as the bottom;
            // this fires on every change there, not just once.
            scrollListener.onScrollEnd();
        }
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }

    public interface ScrollListener {
        //开始滚动
        void onScrollStart();

        //滚动到scrollY
        void onScrollChanged(int scrollY);

        //滚动到底部
        void onScrollEnd();

        //停止滚动
        void onScrollStop();
    }
}
