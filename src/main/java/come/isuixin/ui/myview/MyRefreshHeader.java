/*
 * A pull-to-refresh header for XRecyclerView that shows refresh_header inside a bottom-gravity
 * container and reveals it by changing the inflated layout's height. onMove grows or shrinks that
 * height with the finger and switches between normal and release-to-refresh at refreshHeight.
 * releaseAction either enters refreshing and animates to refreshHeight, or animates back to zero.
 * setState records the state and sets the visibility of the iv arrow.
 */
package come.isuixin.ui.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;

import come.isuixin.R;

/**
 * 自定义的刷新头部
 */

public class MyRefreshHeader extends ArrowRefreshHeader {

    private LinearLayout headerLayout;
    private int state = STATE_NORMAL;
    private ImageView arrowView;
    private int refreshHeight;

    public MyRefreshHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, null);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        // The layout is added with height 0, so the header starts hidden until setVisibleHeight
        // changes this height.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);

        arrowView = findViewById(R.id.iv);
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // refreshHeight is taken from this measurement and then stays fixed. It is both the
        // threshold for release-to-refresh and the height held while refreshing.
        refreshHeight = this.getMeasuredHeight();
    }

    private void animateHeight(int targetHeight) {
        // The animation runs over 300 ms from the height showing now to the target, and writes
        // each frame through setVisibleHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), targetHeight);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((int) animation.getAnimatedValue());
                }
        });
        valueAnimator.start();
    }


    @Override
    public void onMove(float delta) {
        // A drag acts only when the header is showing or the finger moves down (positive delta),
        // so an upward move on a hidden header does nothing.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // This relies on the state constants' numeric order. Only the normal and
            // release-to-refresh states are switched by height, so a header that is refreshing
            // keeps its state while dragged.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                if (getVisibleHeight() > refreshHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // Example: with refreshHeight 120, a release at 150 from the normal state enters
        // refreshing, settles at 120 and returns true. A release at 90 animates back to 0 and
        // returns false.
        if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        if (state != STATE_REFRESHING) {
            animateHeight(0);
        }
        if (state == STATE_REFRESHING) {
            animateHeight(refreshHeight);
        }
        return isOnRefresh;
    }

    /**
     * @return 返回头部的高度
     */
    @Override
    public int getVisibleHeight() {
        // The layout-params height is the value last written by setVisibleHeight, so it reads
        // correctly before any new layout pass.
        LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
        return lp.height;
    }

    /**
     *设置刷新组件的状态。 STATE_REFRESHING STATE_RELEASE_TO_REFRESH STATE_NORMAL
     * @param state 刷新状态码
     */
    @Override
    public void setState(int state) {
        // A call with the current state returns at once, so onMove can call this on every move
        // without repeating the work.
        if (state == this.state) return;
        if (state == STATE_REFRESHING) {
            arrowView.setVisibility(View.VISIBLE);
            animateHeight(refreshHeight);
        } else if (state == STATE_DONE) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
        switch (state){
            case STATE_NORMAL:
                arrowView.setVisibility(View.VISIBLE);
                break;
        }
        this.state = state;
    }

    /**
     * 设置头部的高度
     * @param height header高度值
     */
    @Override
    public void setVisibleHeight(int height) {
        // A negative height is clamped to 0, so an upward drag longer than the visible height just
        // hides the header.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }
}
