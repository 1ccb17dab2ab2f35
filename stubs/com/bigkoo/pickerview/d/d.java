// Stand-in for the Android-PickerView library (com.bigkoo.pickerview; not served by any registry
// here): the listener told which options were confirmed, named d as the app's callers name it.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface d {

    /** The chosen index on each of the three wheels; v is the confirm button. */
    void a(int options1, int options2, int options3, View v);
}
