/*
 * A two-page vertical container. Its first two children, which must be MyScrollView, are stacked
 * top to bottom, and the whole container scrolls between them. Scroll listeners track whether the
 * top page is scrolling and whether the bottom page sits at its top. onInterceptTouchEvent uses
 * those flags and the touch slop to take over a drag, and onTouchEvent then scrolls with the
 * finger within bounds. On release the fling speed picks page 0 or 1, and a Scroller animates
 * there through computeScroll.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import come.isuixin.util.Logger;

/**
 * 上拉加载更多视图，最上层可以单独滚动，当滚动到页面底部后，整个视图可以下拉
 * 效果：当最上层滚动到底部后，整个视图才触发下拉。如果在底部页面中拉动，则最上层
 * 页面自动拉到顶部
 * 1.触摸y轴坐标值保存在lastTouchY中
 */
public class PullUpToLoadMore extends ViewGroup {
    public static String TAG = PullUpToLoadMore.class.getName();

    MyScrollView topScrollView;
    MyScrollView bottomScrollView;
    //底部页面向下拉动的最大距离值
    int topViewBottom;
    //上一次触摸的y坐标
    int lastTouchY;
    /**
     * touchSlop stays 0 until the posted setup runs, so until then any move passes the slop
     * checks.
     */
    public int touchSlop;
    //是否拦截事件
    boolean isDragging;
    //滑动手指滑动，自动滑动到某一页面
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * The scroller drives the page-switch animation: smoothScrollTo starts it and computeScroll
     * steps it on each frame.
     */
    Scroller scroller = new Scroller(getContext());
    //当前页面index
    int currentPage = 0;
    //速度阀值
    int minVelocity = 200;
    /**
     * 底部的滚动控件是否滚动到顶部
     */
    public boolean bottomAtTop = false;
    /**
     * topScrollView是否正在滚动
     */
    public boolean topScrollActive = false;

    public PullUpToLoadMore(Context context) {
        super(context);
        setupScrollListeners();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListeners();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScrollListeners();
    }

    /**
     * 给topScrollView和bottomScrollView添加监听事件（顶部页面的滚动事件和
     * 底部页面是否滚动到顶部）
     */
    private void setupScrollListeners() {

        // The setup is posted so it runs later on the UI thread, not inside the constructor, where
        // no child has been added yet. It also reads topViewBottom, the scroll offset at which
        // page 1 fills the view.
        post(new Runnable() {
            @Override
            public void run() {
                //解决ScrollView嵌套的滑动冲突问题
                topScrollView = (MyScrollView) getChildAt(0);
                bottomScrollView = (MyScrollView) getChildAt(1);

                topScrollView.setScrollListener(new MyScrollView.ScrollListener() {
                    @Override
                    public void onScrollStart() {
                        // topScrollActive stays true from the start of a top-page scroll until it
                        // stops, and intercepting an upward drag requires it.
                        topScrollActive = true;
                    }

                    @Override
                    public void onScrollChanged(int scrollY) {

                    }

                    @Override
                    public void onScrollEnd() {

                    }

                    @Override
                    public void onScrollStop() {
                        topScrollActive = false;
                    }
                });
                //当bottomScrollView滚动时，回调函数，如果滚动到顶部
                //则bottomAtTop=true
                bottomScrollView.setScrollListener(new MyScrollView.ScrollListener() {
                    @Override
                    public void onScrollStart() {

                    }

                    @Override
                    public void onScrollChanged(int scrollY) {
                        Logger.log("底部滚动到头：scrollY=" + scrollY);
                        // Only an exact 0 counts as the top; this lets a downward drag on page 1
                        // pull the container back toward page 0.
                        if (scrollY == 0) {
                            bottomAtTop = true;
                        } else {
                            bottomAtTop = false;
                        }
                    }

                    @Override
                    public void onScrollEnd() {

                    }

                    @Override
                    public void onScrollStop() {

                    }
                });

                //计算底部页面向下拉动的最大距离
                topViewBottom = topScrollView.getBottom();
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            }
        });
    }

    /**
     * 切换到另一个页面，通过滑动实现切换
     */
    private void smoothScrollTo(int y) {
        // Scroller takes a start and a delta, so the target is turned into a delta. For example,
        // at scrollY 300 with target 1000, dy is 700. invalidate leads to computeScroll.
        int dy = y - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), 0, dy);
        invalidate();
    }

    /**
     * 按Scroller计算出的位置滚动视图
     */
    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another frame, until
        // computeScrollOffset reports that the animation is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 为了获取事件的控制权
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs for every event before dispatch, so a child's request to block interception
        // lasts at most until the next event.
        requestDisallowInterceptTouchEvent(false);//允许拦截事件
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 拦截子控件的事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int currentY = (int) ev.getY();
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // lastTouchY is the anchor for both slop checks and for the first move that
                // onTouchEvent handles.
                lastTouchY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (topScrollActive) {
                    // dy is positive when the finger moves up. On page 0, with the top page
                    // scrolling, an upward move of at least touchSlop starts the drag and moves
                    // the anchor, so the takeover does not jump.
                    int dy = lastTouchY - currentY;
                    //上拉，由最上层滚动页面
                    if (dy > 0 && currentPage == 0) {
                        if (dy >= touchSlop) {
                            isDragging = true;
                            lastTouchY = currentY;
                        }
                    }
                }
                if (bottomAtTop) {
                    //最下层可以下拉页面
                    int dy = lastTouchY - currentY;
                    // On page 1, with the bottom page at its top, a downward move of at least
                    // touchSlop starts the drag; the anchor is not moved here.
                    if (dy < 0 && currentPage == 1) {
                        if (Math.abs(dy) >= touchSlop) {
                            isDragging = true;
                        }
                    }
                }
                break;
        }
        //如果可以拉动某一页面，则拦截事件
        return isDragging;
    }

    /**
     * 子控件从上到下依次排列
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int curTop = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are stacked vertically, each at its measured height. Their bounds are in this
            // view's own coordinates, so they start at 0 and span its width.
            child.layout(0, curTop, r - l, curTop + child.getMeasuredHeight());
            curTop = curTop + child.getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children get this view's own specs, so a match-parent page is as tall as the container.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据滑动方向进行布局移动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int currentY = (int) ev.getY();
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //下拉：dy为负值
                int dy = lastTouchY - currentY;
                // dy is clamped so the scroll never goes above 0. For example, scrollY 20 with dy
                // -50 gives overScroll -30, so dy becomes -20 and the scroll stops at 0.
                if (getScrollY() + dy < 0) { //下拉超过顶部时不再滚动
                    int overScroll = getScrollY() + dy;
                    dy -= overScroll;
                }
                // The visible bottom may not pass the bottom page's bottom. For example, with
                // height 800, the page ending at 1600, scrollY 790 and dy 20, the total is 1610,
                // so dy is cut by 10.
                if (getScrollY() + dy + getHeight() > bottomScrollView.getBottom()) {  //底部页面完全拉起来时
                    int newDY = getScrollY() + dy + getHeight() - bottomScrollView.getBottom();
                    dy -= newDY;
                }
                scrollBy(0, dy);  //滚动才是移动视图界面
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // Clearing isDragging makes the next gesture pass the slop check again. The
                // velocity is in pixels per second and is negative when the finger moved up.
                velocityTracker.computeCurrentVelocity(1000);
                //速度，像素/秒
                float velocityY = velocityTracker.getYVelocity();
                //当前是第一页
                if (currentPage == 0) {
                    //手指在离开屏幕时的瞬时速度超过阀值，马上切换页面
                    if (velocityY < 0 && velocityY < -minVelocity) {  //上拉
                        // On page 0, an upward fling faster than minVelocity goes to page 1 and
                        // anything slower springs back to 0. Page 1 mirrors this for downward
                        // flings.
                        smoothScrollTo(topViewBottom);
                        currentPage = 1;
                    } else {
                        smoothScrollTo(0);
                    }
                } else {
                    if (velocityY > 0 && velocityY > minVelocity) {  //如果是下拉，下拉顶部页面
                        smoothScrollTo(0);
                        currentPage = 0;
                    } else {
                        smoothScrollTo(topViewBottom);
                    }
                }
                break;
        }
        // The anchor moves on every event, so each move scrolls by the distance since the previous
        // one. Returning true keeps the rest of the gesture coming here.
        lastTouchY = currentY;
        return true;
    }


}
