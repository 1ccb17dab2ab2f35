// Stand-in for the Android-PickerView library (com.bigkoo.pickerview; not served by any registry
// here): the builder of the options picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private int dividerColor = 0xFFDDDDDD;
    private int centerTextColor = 0xFF000000;
    private int textSizeSp = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Title text. */
    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** Colour of the lines between the bar and the wheels. */
    public OptionsPickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    /** Colour of the wheels' text. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        this.centerTextColor = color;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        this.textSizeSp = sizeSp;
        return this;
    }

    /** Builds the picker. */
    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, title, dividerColor, centerTextColor, textSizeSp);
    }
}
