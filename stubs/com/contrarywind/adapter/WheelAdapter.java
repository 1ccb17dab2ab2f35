// Stand-in for the contrarywind WheelView library (com.contrarywind; not served by any registry
// here): the adapter a WheelView reads its items from.
package com.contrarywind.adapter;

public interface WheelAdapter {

    /** Number of items. */
    int getItemsCount();

    /** The item at index; its toString() is shown. */
    Object getItem(int index);
}
