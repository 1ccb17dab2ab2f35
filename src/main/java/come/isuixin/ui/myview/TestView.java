/*
 * Frame layout that places its first two children as horizontal bands whose edges are fractions of
 * its own width. setData stores three ratios and requests a new layout. onMeasure measures the
 * children and takes the parent's size, and onLayout turns the ratios into pixel edges. Each
 * lifecycle step also writes a log line tagged TestView.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import come.isuixin.util.Logger;

public class TestView extends FrameLayout {
    private  View firstChild;
    private View secondChild;

    private int viewWidth;

    private int firstChildHeight;

    /**
     * Fractions of the view width, from 0 to 1. All are 0 until setData is called, which lays both
     * children out with zero width.
     */
    private float ratioStart = 0;
    private float ratioMiddle = 0;
    private float ratioEnd = 0;

    private int measuredHeight;
    private int measuredWidth;
    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default; clearing that flag lets the onDraw log run.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.log("TestView", "onDraw");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.log("TestView", "onLayout");
        firstChild = getChildAt(0);
        // At least two children are needed, since getChildAt returns null past the last child.
        // Both children take the first child's measured height.
        firstChildHeight = firstChild.getMeasuredHeight();
        secondChild = getChildAt(1);

        viewWidth = getWidth();
        // For example, a width of 1000 with ratios 0.3, 0.5 and 0.9 gives the first child 0 to 300
        // and the second 500 to 900.
        int firstRight = (int) (viewWidth * ratioStart);
        int secondLeft = (int) (viewWidth * ratioMiddle);
        int secondRight = (int) (viewWidth * ratioEnd);

        firstChild.layout(0, 0, firstRight, firstChildHeight);
        secondChild.layout(secondLeft, 0, secondRight, firstChildHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.log("TestView", "onMeasure");
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Under UNSPECIFIED a dimension keeps its last measured value, which is 0 before any
        // bounded pass.
        if(widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }
        if(heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log("TestView", "onSizeChanged");
    }

    public void setData(float start, float middle, float end) {
        ratioStart = start;
        ratioMiddle = middle;
        ratioEnd = end;
        requestLayout();
    }
}
