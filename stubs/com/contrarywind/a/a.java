// Stand-in for the contrarywind WheelView library (com.contrarywind; not served by any registry
// here): the adapter a WheelView reads its items from, named a as the app's callers name it.
package com.contrarywind.a;

public interface a {

    /** Number of items. */
    int a();

    /** The item at index; its toString() is shown. */
    Object a(int index);
}
