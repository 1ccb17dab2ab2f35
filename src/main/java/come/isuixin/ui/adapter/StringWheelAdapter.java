package come.isuixin.ui.adapter;

import com.contrarywind.a.a;

import java.util.List;

/**
 * Shows a list of strings; the list is kept by reference, not copied.
 */
public class StringWheelAdapter implements a {

    private List<String> items;

    public StringWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public Object a(int index) {
        return items.get(index);
    }

}
