/*
 * Draws a CycleViewPager through a RoundMaskHelper. Each constructor creates the helper, onLayout
 * passes it the current size after every layout, and draw lets the helper prepare the canvas
 * before the pager draws its content.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import come.isuixin.util.RoundMaskHelper;

import me.codeboy.android.cycleviewpager.CycleViewPager;

public class MyCycleViewPager extends CycleViewPager {
    private RoundMaskHelper roundMaskHelper;
    public MyCycleViewPager(Context context) {
        super(context);
        if (roundMaskHelper == null) {
            roundMaskHelper = new RoundMaskHelper(this, getContext());
        }
    }

    public MyCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (roundMaskHelper == null) {
            roundMaskHelper = new RoundMaskHelper(this, getContext());
            // Only this constructor, the one used when inflating from XML, clears the
            // will-not-draw flag.
            setWillNotDraw(false);
        }
    }

    public MyCycleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (roundMaskHelper == null) {
            roundMaskHelper = new RoundMaskHelper(this, getContext());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The helper works on the canvas before super.draw, so the pager's content is drawn onto
        // the canvas it has prepared.
        roundMaskHelper.draw(canvas);
        super.draw(canvas);
        // Pops one of the two layers roundMaskHelper.draw saved; the parent's restoreToCount pops
        // the other.
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The size is passed on every layout pass, not only when changed is true, so the helper
        // always holds the bounds just assigned.
        roundMaskHelper.setSize(getWidth(), getHeight());
    }
}
