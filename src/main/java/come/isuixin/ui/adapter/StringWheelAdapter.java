/*
 * Supplies a list of strings to a contrarywind wheel picker. The item count is the list size, and
 * each index returns the string at that index.
 */
package come.isuixin.ui.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class StringWheelAdapter implements WheelAdapter {

    private List<String> items;

    public StringWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

}
