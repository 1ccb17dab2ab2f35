/*
 * ImageView that clips its drawing to a rounded mask through RoundMaskHelper. Each constructor
 * creates one helper bound to this view. onLayout passes the laid-out width and height to the
 * helper. draw() lets the helper prepare the canvas before the image is drawn, then restores the
 * canvas.
 */
package come.isuixin.ui.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import come.isuixin.util.RoundMaskHelper;

/**
 * 圆角图片控件
 */

@SuppressLint("AppCompatCustomView")
public class RoundRectImageView extends ImageView {

    /**
     * 圆角的工具助手
     */
    private RoundMaskHelper roundRectHelper;

    public RoundRectImageView(Context context) {
        super(context, null);
        if (roundRectHelper == null) {
            roundRectHelper = new RoundMaskHelper(RoundRectImageView.this, this.getContext());
        }
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (roundRectHelper == null) {
            roundRectHelper = new RoundMaskHelper(RoundRectImageView.this, getContext());
            // Only this two-argument constructor, the one used when inflating from XML, calls
            // setWillNotDraw(false); the other two leave that flag at its default.
            setWillNotDraw(false);
        }
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (roundRectHelper == null) {
            roundRectHelper = new RoundMaskHelper(RoundRectImageView.this, this.getContext());
        }
    }

    /**
     * Order matters: the helper draws first, then the image, then one canvas.restore(). The
     * helper saves two layers: this restore pops one and the parent's restoreToCount the other.
     */
    @Override
    public void draw(Canvas canvas) {
        roundRectHelper.draw(canvas);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is passed after every layout, so the mask follows any change in the view's
        // bounds.
        roundRectHelper.setSize(getWidth(), getHeight());
    }

}
