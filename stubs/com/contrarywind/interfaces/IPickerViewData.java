// Stand-in for the contrarywind WheelView library (com.contrarywind; not served by any registry
// here): an item that supplies its own text for a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
