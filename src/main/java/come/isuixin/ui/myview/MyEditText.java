/*
 * An AppCompatEditText that keeps the cursor at the end of its text and drops any touch-down that
 * comes within 500 ms of the previous one.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义编辑框
 */
public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Whatever selection a tap or drag makes, it collapses to a cursor after the last
        // character.
        setSelection(this.getText().length());
    }

    private long lastTouchTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // The time is stored even when a touch is dropped. For example, downs at 0, 400 and
            // 800 ms are each under 500 ms apart, so only the first reaches super.
            if (now - lastTouchTime < 500) {
                lastTouchTime = now;
                return true;
            }
            lastTouchTime = now;
        }
        return super.onTouchEvent(event);
    }
}
