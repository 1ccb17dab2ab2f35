/*
 * setCoupons stores the list, resets the shared choice and asks for a full rebind;
 * bindCouponHolder draws each row by its status and checks only the row at activity.selectedIndex;
 * onClick reports taps to the registered listener and clears the choice when the chosen coupon is
 * tapped again. The activity's public selectedIndex and this adapter's selectedCouponId have to
 * move together, which is why both are written in setCoupons, on bind and in onClick.
 */
package come.isuixin.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import come.isuixin.R;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.ui.activity.PayMonyCardActivity;

import java.util.List;

/**
 * Lists coupons for PayMonyCardActivity and shares the selection with it: the activity's
 * selectedIndex marks the chosen row, and this adapter keeps that coupon's id.
 */
public class PayCouponAdapter extends RecyclerView.Adapter implements View.OnClickListener{

  /**
   * Inflates rows, supplies colours and owns selectedIndex, which this adapter both reads and
   * writes.
   */
  private PayMonyCardActivity activity;
  private List<CouponBean.FutureBean> couponList; // 数据
  /**
   * Read only in setCoupons, where it decides between preselecting row 0 and starting with no
   * choice.
   */
  private boolean autoSelectFirst; //自动选择第一个
  /**
   * Empty string means no coupon is chosen; it is compared against coupon ids on bind.
   */
  private String selectedCouponId = "";

  public PayCouponAdapter(PayMonyCardActivity activity,boolean autoSelectFirst){
      this.activity = activity;
      this.autoSelectFirst = autoSelectFirst;
  }

  @Override public int getItemCount() {
    // A null list, before setCoupons is called, shows no rows.
    return couponList != null ? couponList.size() : 0;
  }

  /**
   * Builds one holder per row from pay_moneycard_item; every view type gets the same layout.
   */
  public CouponHolder createCouponHolder(ViewGroup parent, int viewType) {
    View view = View.inflate(activity, R.layout.pay_moneycard_item,null);
    return new CouponHolder(view);
  }

  /**
   * The cast holds because onCreateViewHolder only ever returns a CouponHolder.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder,
      int position) {
    bindCouponHolder((CouponHolder)holder,position);
  }

  /**
   * Draws one coupon: its texts, colours and background by status, then the check icon by
   * comparing position with activity.selectedIndex. Each status branch sets every view it touches,
   * so a recycled holder keeps nothing of its previous coupon for those statuses.
   */
  public void bindCouponHolder(CouponHolder holder, int position) {
    // The tag is set on every bind, before the null check, so onClick always reads the row's
    // current position even after the holder is recycled.
    holder.itemView.setTag(position);
    // Position is below getItemCount, so couponList is set and the index is in range; a null entry
    // returns early and leaves the row as last drawn.
    CouponBean.FutureBean coupon = couponList.get(position);
    if(coupon == null){
        return;
    }
    // Only status 0 registers the click listener and shows the choose area; statuses 1 to 3 differ
    // only in colours, background and the reason text. Any other value leaves the views as they
    // were last bound, but takes no click.
    holder.itemView.setOnClickListener(null);
    switch (coupon.getUseableStatus()) {
      case 0: //可用
        holder.itemView.setOnClickListener(this);
        // The price is the discount value behind a yen sign, so a value of "20" shows "¥20".
        holder.priceText.setText("¥"+coupon.getDiscountValue());
        holder.priceText.setTextColor(activity.getResources().getColor(R.color.textcolor1));
        holder.packetIcon.setBackgroundResource(R.drawable.icon_packet_yellow);
        // For a start price of 100 this reads "满100可用".
        holder.conditionText.setText("满"+coupon.getStartPrice()+"可用");
        holder.conditionText.setTextColor(activity.getResources().getColor(R.color.bg_white));
        // Start and end terms are joined by a plain dash, so terms "A" and "B" read "有效期：A-B".
        holder.validityText.setText("有效期："+coupon.getStartTerm()+"-"+coupon.getEndTerm());
        holder.validityText.setTextColor(activity.getResources().getColor(R.color.bg_white));
        holder.cardLayout.setBackgroundResource(R.drawable.bg_card);
        holder.describeText.setVisibility(View.GONE);
        holder.chooseLayout.setVisibility(View.VISIBLE);
        break;
      // Not yet valid: dark price, red packet, the "no" card background and the reason text, with
      // the choose area hidden.
      case 1: //不可用,未到使用期
        holder.priceText.setText("¥"+coupon.getDiscountValue());
        holder.priceText.setTextColor(activity.getResources().getColor(R.color.black_deep));
        holder.packetIcon.setBackgroundResource(R.drawable.icon_packet_red);
        holder.conditionText.setText("满"+coupon.getStartPrice()+"可用");
        holder.conditionText.setTextColor(activity.getResources().getColor(R.color.black_mid));
        holder.validityText.setText("有效期："+coupon.getStartTerm()+"-"+coupon.getEndTerm());
        holder.validityText.setTextColor(activity.getResources().getColor(R.color.black_shallow));
        holder.cardLayout.setBackgroundResource(R.drawable.bg_card_no);
        holder.describeText.setVisibility(View.VISIBLE);
        holder.describeText.setText("未到可用日期，不能使用");
        holder.chooseLayout.setVisibility(View.GONE);
        break;
      case 2: //不可用,金额未达到
        holder.priceText.setText("¥"+coupon.getDiscountValue());
        holder.priceText.setTextColor(activity.getResources().getColor(R.color.black_deep));
        holder.packetIcon.setBackgroundResource(R.drawable.icon_packet_red);
        holder.conditionText.setText("满"+coupon.getStartPrice()+"可用");
        holder.conditionText.setTextColor(activity.getResources().getColor(R.color.black_mid));
        holder.validityText.setText("有效期："+coupon.getStartTerm()+"-"+coupon.getEndTerm());
        holder.validityText.setTextColor(activity.getResources().getColor(R.color.black_shallow));
        holder.cardLayout.setBackgroundResource(R.drawable.bg_card_no);
        holder.describeText.setVisibility(View.VISIBLE);
        holder.describeText.setText("金额未达到，不能使用");
        holder.chooseLayout.setVisibility(View.GONE);
        break;
      // Expired: every text in the shallowest grey, the gray packet, the sad card background and
      // "已过期".
      case 3: //过期
        holder.priceText.setText("¥"+coupon.getDiscountValue());
        holder.priceText.setTextColor(activity.getResources().getColor(R.color.black_shallow));
        holder.packetIcon.setBackgroundResource(R.drawable.icon_packet_gray);
        holder.conditionText.setText("满"+coupon.getStartPrice()+"可用");
        holder.conditionText.setTextColor(activity.getResources().getColor(R.color.black_shallow));
        holder.validityText.setText("有效期："+coupon.getStartTerm()+"-"+coupon.getEndTerm());
        holder.validityText.setTextColor(activity.getResources().getColor(R.color.black_shallow));
        holder.cardLayout.setBackgroundResource(R.drawable.bg_card_sad);
        holder.describeText.setVisibility(View.VISIBLE);
        holder.describeText.setText("已过期");
        holder.chooseLayout.setVisibility(View.GONE);
        break;
    }

    // 当前项为所选项：设为选中（再次点按所选优惠券时由onClick取消选中）
    if(activity.selectedIndex == position){
        // Binding never toggles, so a rebind (scrolling back, a refresh) keeps the row checked;
        // a second tap on the chosen row clears the choice in onClick. The row at selectedIndex
        // takes over the remembered id.
        selectedCouponId = couponList.get(position).getCouponId();
        holder.checkIcon.setSelected(true);
    } else{
      // Every other row is unchecked explicitly, since a recycled holder may still show a previous
      // check.
      holder.checkIcon.setSelected(false);
    }
  }

  /**
   * Finds each row view once, when the holder is made, so binding only sets values.
   */
  public class CouponHolder extends RecyclerView.ViewHolder {

    private RelativeLayout cardLayout;
    private TextView priceText, conditionText, describeText, validityText;
    private ImageView packetIcon, checkIcon;
    private LinearLayout chooseLayout;

    public CouponHolder(View view) {
      super(view);
      this.cardLayout = view.findViewById(R.id.rl_card);
      this.priceText = view.findViewById(R.id.card_price);
      this.conditionText = view.findViewById(R.id.condition);
      this.packetIcon = view.findViewById(R.id.iv_packet);
      this.describeText = view.findViewById(R.id.card_des);
      this.validityText = view.findViewById(R.id.term_validity);
      this.checkIcon = view.findViewById(R.id.iv);
      this.chooseLayout = view.findViewById(R.id.ll_choose_card);
    }
  }

  /**
   * Null until setOnCouponClickListener runs; while it is null, onClick does nothing at all,
   * including clearing the choice.
   */
  private OnCouponClickListener listener = null;

  /**
   * Receives the tapped row view and the position read from its tag.
   */
  public interface OnCouponClickListener {
    void onItemClick(View v, int position);
  }

  public void setOnCouponClickListener(OnCouponClickListener listener) {
    this.listener = listener;
  }


  /**
   * coupons must not be null, since size() is read here. Each new list resets the selection: row 0
   * when autoSelectFirst is set and the list is non-empty, otherwise none.
   */
  public void setCoupons(List<CouponBean.FutureBean> coupons){
      // The list is kept by reference, so later changes to it show on the next rebind.
      couponList=coupons;
      // With autoSelectFirst and three coupons, row 0 becomes the choice and its id is kept; with
      // the flag off or an empty list, selectedIndex becomes -1 and the id "".
      if(autoSelectFirst && couponList.size()>0){
        this.selectedCouponId = couponList.get(0).getCouponId();
        activity.selectedIndex = 0;
      } else {
          this.selectedCouponId = "";
          activity.selectedIndex = -1;
      }
      // Full rebind, so every row redraws its check against the new selectedIndex.
      notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCouponHolder(parent, viewType);
  }

  /**
   * The listener runs before the deselect, so it still sees the old selectedIndex: with row 2
   * chosen, a tap on row 2 reaches the listener while selectedIndex is 2 and then leaves it at -1.
   * A tap on any other row changes nothing in this method.
   */
  @Override
  public void onClick(View view) {
    if (listener != null) {
      // The position comes from the tag set in bindCouponHolder.
      int position = (int) view.getTag();
      listener.onItemClick(view, position);
      // A tap on the coupon already chosen, by default or by an earlier tap, clears the choice;
      // the rebind that the listener asks for then leaves the row unchecked.
      if (couponList.get(position).getCouponId().equals(selectedCouponId)) {
        selectedCouponId = "";
        activity.selectedIndex = -1;
      }
    }
  }
}
