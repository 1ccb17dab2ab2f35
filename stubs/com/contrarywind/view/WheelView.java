// Stand-in for the contrarywind WheelView library (com.contrarywind; not served by any registry
// here): a wheel built on the platform NumberPicker, showing the adapter's items (an
// IPickerViewData item shows its picker text) and scrolled by dragging or tapping.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

public class WheelView extends NumberPicker {

    private boolean cyclic = true;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Whether scrolling wraps from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Shows the adapter's items and selects the first. An empty adapter shows one blank row. */
    public void setAdapter(WheelAdapter adapter) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
