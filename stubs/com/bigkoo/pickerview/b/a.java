// Stand-in for the Android-PickerView library (com.bigkoo.pickerview; not served by any registry
// here): the builder of the options picker, named a (and its setters) as the app's callers name it.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.f.b;

public class a {

    private final Context context;
    private final d listener;
    private String title = "";
    private int dividerColor = 0xFFDDDDDD;
    private int centerTextColor = 0xFF000000;
    private int textSizeSp = 18;

    public a(Context context, d listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Title text. */
    public a a(String title) {
        this.title = title;
        return this;
    }

    /** Colour of the lines between the bar and the wheels. */
    public a b(int color) {
        this.dividerColor = color;
        return this;
    }

    /** Colour of the wheels' text. */
    public a c(int color) {
        this.centerTextColor = color;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public a a(int sizeSp) {
        this.textSizeSp = sizeSp;
        return this;
    }

    /** Builds the picker. */
    public b a() {
        return new b(context, listener, title, dividerColor, centerTextColor, textSizeSp);
    }
}
