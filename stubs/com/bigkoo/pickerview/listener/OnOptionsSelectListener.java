// Stand-in for the Android-PickerView library (com.bigkoo.pickerview; not served by any registry
// here): the listener told which options were confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen index on each of the three wheels; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
