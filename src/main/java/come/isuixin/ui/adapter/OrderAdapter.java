/*
 * Lists rental orders and recycles row views through an OrderViewHolder stored as the view's tag.
 * setOrders replaces the list and refreshes it; a null list gives no rows. getView only inflates
 * the row and creates or recovers the holder. For each non-null order it then passes the adapter,
 * holder, row view, activity and order to a new ViewVisebal.
 */
package come.isuixin.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import come.isuixin.R;
import come.isuixin.model.bean.Order;
import come.isuixin.model.bean.ViewVisebal;
import come.isuixin.ui.myview.FlowLayout;

import java.util.List;

/**
 * 租赁定单中列表Adapter
 */

public class OrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<Order> orders;
    private ViewVisebal viewHelper;

    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.zulin_order, null);
            holder = new OrderViewHolder();
            // The holder is tagged on first inflation so a recycled row gives back the same
            // holder. Its view fields are not assigned anywhere in this class.
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }


        Order order = orders.get(position);
        // A null order skips ViewVisebal and returns the row unchanged, so a recycled row can
        // still show an earlier order.
        if (order != null) {
            // The field keeps only the helper from the row bound most recently, because each call
            // replaces it.
            viewHelper = new ViewVisebal(this, holder, convertView, activity, order);
        }

        return convertView;
    }


    /**
     * Public fields, reachable by classes such as ViewVisebal that receive the holder.
     */
    public class OrderViewHolder {
        public LinearLayout llMingxi;
        public RelativeLayout rlOrder;
        public TextView tvPhoneName;
        public TextView tvDesc;
        public TextView tvShouqiMoney;
        public FlowLayout flParam;
        public ImageView ivImg;
        public TextView tvState;
        public TextView tvSeeFenqi;
        public TextView tvBuyoutDes;
        public TextView tvPay;
        public TextView tvMingxi;
        public TextView tvOrderDetail;
        public TextView tvCancelOrder;
        public TextView tvRenzheng;
    }
}
