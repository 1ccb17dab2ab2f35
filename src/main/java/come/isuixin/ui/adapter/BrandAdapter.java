/*
 * Shows brand names in a selectable list where one row is highlighted. setBrands supplies the list
 * and setSelected picks the highlighted index, and each call refreshes the list. The selection
 * starts at 0, so the first row is highlighted before any call. DateFormatter.isZqStyle() decides
 * both the row layout and the highlight colours and backgrounds.
 */
package come.isuixin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import come.isuixin.R;
import come.isuixin.model.bean.BrandList;
import come.isuixin.util.DateFormatter;

import java.util.List;

/**
 * 品牌列表Adapter
 */

public class BrandAdapter extends BaseAdapter {

    private Context context;
    /**
     * Compared with each position in getView. A value outside the list range highlights no row.
     */
    private int selectedIndex;
    private List<BrandList.BrandBean> brands;

    public BrandAdapter(Context context) {
        this.context = context;
    }

    public void setSelected(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public void setBrands(List<BrandList.BrandBean> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands != null && brands.size() > 0 ? brands.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The style is checked only when a row is first inflated, so recycled rows keep the
            // layout they were created with.
            convertView = DateFormatter.isZqStyle() ? View.inflate(context, R.layout.left_list_item_zq, null) :
                    View.inflate(context, R.layout.left_list_item, null);
        }
        TextView nameText = convertView.findViewById(R.id.item_des);
        nameText.setText(brands.get(position).getChineseName() + "");
        // Both branches set the text colour and background, so a recycled row that was highlighted
        // loses it when it is bound to another position.
        if (selectedIndex == position) {
            nameText.setTextColor(Color.parseColor(DateFormatter.isZqStyle() ? "#333333" : "#ffffff"));
            convertView.setBackgroundResource(DateFormatter.isZqStyle() ? R.drawable.bg_click_zq : R.drawable.bg_click);
        } else {
            nameText.setTextColor(Color.parseColor(DateFormatter.isZqStyle() ? "#f6d600" : "#666666"));
            convertView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        return convertView;
    }
}
