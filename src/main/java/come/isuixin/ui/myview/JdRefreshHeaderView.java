/*
 * A SwipeToLoadLayout refresh header that plays a frame animation. After inflation it takes the
 * AnimationDrawable set as the background of the ivRefresh image, starts it on release or refresh,
 * and stops it on reset; the other trigger callbacks do nothing.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import come.isuixin.R;
import come.isuixin.util.DensityUtil;

/**
 * Custom refresh header just like the one used as JD
 */
public class JdRefreshHeaderView extends RelativeLayout implements SwipeRefreshTrigger,
        SwipeTrigger {
    private AnimationDrawable animation;
    private ImageView imageView;
    private int refreshHeight;

    public JdRefreshHeaderView(Context context) {
        super(context);
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor sets refreshHeight, from 80 dp converted to pixels; the other two
        // leave it at 0.
        refreshHeight = DensityUtil.dip2px(getContext(), 80.0F);
    }

    @Override
    public void onRefresh() {
        // The animation starts only when it is not already running, so onRelease and onRefresh can
        // come in either order.
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {
        animation.stop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = findViewById(R.id.ivRefresh);
        // The callbacks use animation without a null check, so the view must be inflated with an
        // ivRefresh child whose background is an animation-list drawable.
        animation = (AnimationDrawable) imageView.getBackground();
    }


}
