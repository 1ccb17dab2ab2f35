/*
 * Lists coupon cards in a RecyclerView and styles each card by its usable status. setCoupons
 * replaces the list and refreshes it; a null list shows no rows. onCreateViewHolder and
 * onBindViewHolder only delegate to createHolder and bindHolder, which inflate the card layout and
 * fill a CouponViewHolder. Usable cards are bright and open MainActivity when tapped.
 * Not-yet-valid and expired cards get muted colours, their own backgrounds and an explanatory
 * line.
 */
package come.isuixin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import come.isuixin.R;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.ui.activity.MainActivity;

import java.util.List;

/**
 * 卡券列表Adapter
 */
public class CouponAdapter extends RecyclerView.Adapter {

    private List<CouponBean.FutureBean> coupons;
    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * Inflates moneycard_item without attaching it to parent. Every row uses this same layout
     * whatever viewType is.
     */
    public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.moneycard_item, null);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CouponViewHolder instances.
        bindHolder((CouponViewHolder) holder, position);
    }

    public void bindHolder(CouponViewHolder holder, int position) {
        CouponBean.FutureBean item = coupons.get(position);
        // A null entry returns before any view is set, so the row keeps what its previous binding
        // showed.
        if (item == null) return;
        // 0 is usable, 1 is not yet valid and 3 is expired. Any other status, such as 2, changes
        // nothing else on the row. Only case 0 sets a click listener.
        holder.cardLayout.setOnClickListener(null);
        switch (item.getUseableStatus()) {
            case 0:
                // Values are joined as the bean returns them. A discount of 10 and a start price
                // of 100 read "¥10" and "满100可用".
                holder.priceText.setText("¥" + item.getDiscountValue());
                holder.priceText.setTextColor(context.getResources().getColor(R.color.textcolor1));
                holder.packetIcon.setBackgroundResource(R.drawable.icon_packet_yellow);
                holder.conditionText.setText("满" + item.getStartPrice() + "可用");
                holder.conditionText.setTextColor(context.getResources().getColor(R.color.bg_white));
                // Validity reads "有效期：" followed by the start and end terms joined with "-".
                holder.validityText.setText("有效期：" + item.getStartTerm() + "-" + item.getEndTerm());
                holder.validityText.setTextColor(context.getResources().getColor(R.color.bg_white));
                holder.cardLayout.setBackgroundResource(R.drawable.bg_card);
                holder.descriptionText.setText("点击使用去挑选机器");
                // This is the only listener set on the card. The reset before the switch removes
                // it again when a recycled holder is bound to a coupon of another status.
                holder.cardLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("from", "NotUseFragment");
                                context.startActivity(intent);
                            }
                        }
                );
                break;
            case 1:
                // Same texts as the usable case, but with darker greys, the red packet icon, the
                // bg_card_no background and no click action.
                holder.priceText.setText("¥" + item.getDiscountValue());
                holder.priceText.setTextColor(context.getResources().getColor(R.color.black_deep));
                holder.packetIcon.setBackgroundResource(R.drawable.icon_packet_red);
                holder.conditionText.setText("满" + item.getStartPrice() + "可用");
                holder.conditionText.setTextColor(context.getResources().getColor(R.color.black_mid));
                holder.validityText.setText("有效期：" + item.getStartTerm() + "-" + item.getEndTerm());
                holder.validityText.setTextColor(context.getResources().getColor(R.color.black_shallow));
                holder.cardLayout.setBackgroundResource(R.drawable.bg_card_no);
                holder.descriptionText.setText("未到可用日期，不能使用");
                break;
            case 3:
                // Expired cards use the shallow grey for every text, plus the gray packet icon and
                // the bg_card_sad background.
                holder.priceText.setText("¥" + item.getDiscountValue());
                holder.priceText.setTextColor(context.getResources().getColor(R.color.black_shallow));
                holder.packetIcon.setBackgroundResource(R.drawable.icon_packet_gray);
                holder.conditionText.setText("满" + item.getStartPrice() + "可用");
                holder.conditionText.setTextColor(context.getResources().getColor(R.color.black_shallow));
                holder.validityText.setText("有效期：" + item.getStartTerm() + "-" + item.getEndTerm());
                holder.validityText.setTextColor(context.getResources().getColor(R.color.black_shallow));
                holder.cardLayout.setBackgroundResource(R.drawable.bg_card_sad);
                holder.descriptionText.setText("已过期");
                break;
        }

    }


    public void setCoupons(List<CouponBean.FutureBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Caches the six card views, found once when the holder is created, so binding doesn't search
     * the layout again.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout cardLayout;
        private TextView priceText;
        private TextView conditionText;
        private ImageView packetIcon;
        private TextView descriptionText;
        private TextView validityText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.rl_card);
            priceText = itemView.findViewById(R.id.card_price);
            conditionText = itemView.findViewById(R.id.condition);
            packetIcon = itemView.findViewById(R.id.iv_packet);
            descriptionText = itemView.findViewById(R.id.card_des);
            validityText = itemView.findViewById(R.id.term_validity);
        }
    }


}
