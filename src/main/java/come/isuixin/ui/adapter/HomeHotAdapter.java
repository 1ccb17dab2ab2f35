/*
 * Shows the hot phone list from the home page data in a RecyclerView, with one layout for every
 * row. setHomeData swaps in the whole data object and redraws. The item count stays zero while the
 * data, its hot phones or its hot list is null. Each bind sets margins by column, then fills
 * image, name and price and tags the row with its position. Clicks forward that position to the
 * listener when one is set.
 */
package come.isuixin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import come.isuixin.R;
import come.isuixin.model.bean.HomeFragmentDataBean;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.Logger;

import java.util.List;

public class HomeHotAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  /**
   * Holds the full home data, but only its hot list is read here.
   */
  private HomeFragmentDataBean homeData;
  private Context context;

  public HomeHotAdapter(Context context) {
    this.context = context;
  }

  @Override public int getItemCount() {
    return homeData == null || homeData.getHotPhones() == null
        || homeData.getHotPhones().getHotList() == null ? 0
        : homeData.getHotPhones().getHotList().size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      // The listener is set again on every bind, and the tag is refreshed, so a recycled view
      // reports its current position.
      holder.itemView.setOnClickListener(this);
      holder.itemView.setTag(position);

      HotViewHolder hotViewHolder = (HotViewHolder) holder;

      LinearLayout.LayoutParams layoutParams;
      // Even positions are laid out as the left column and odd positions as the right. Position 0
      // gets 20dp left and 8dp right, and position 1 gets 8dp left and 20dp right. This gives 20dp
      // outer edges, a 16dp gap between columns and a 15dp bottom margin under every row.
      if (position % 2 == 0) {
        //布局在左边
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 20), 0,
            DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 15));
        hotViewHolder.contentLayout.setLayoutParams(layoutParams);
      } else {
        //布局在右边
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 8), 0,
            DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 15));
        hotViewHolder.contentLayout.setLayoutParams(layoutParams);
      }

      // This repeats the null checks from getItemCount, so the row is only filled when the list
      // exists.
      if (homeData != null
          && homeData.getHotPhones() != null
          && homeData.getHotPhones().getHotList() != null) {

        List<HomeFragmentDataBean.HotPhonesBean.HotListBean> hotList =
            homeData.getHotPhones().getHotList();
        Glide.with(context).load(hotList.get(position).getMainImgInfoDto().getAddress())
            .into(hotViewHolder.image);
        hotViewHolder.nameText.setText(hotList.get(position).getGoodsName());
        // split takes a regex, so the dot is escaped. Only the integer part is shown, e.g. "99.50"
        // becomes "¥99/月起". The old price is cleared first, so a missing rent shows none.
        hotViewHolder.priceText.setText("");
        String[] price = hotList.get(position).getMonthlyRent().split("\\.");

        if (price != null && price.length > 0) {
          hotViewHolder.priceText.setText("¥" + price[0] + "/月起");
        }
      }
    } catch (Exception e) {
      // Binding stops at the failing step, and views not yet reached keep their earlier content.
      Logger.log("RecyclerViewAdapter", e.toString());
    }
  }

  public void setHomeData(HomeFragmentDataBean data) {
    this.homeData = data;
    notifyDataSetChanged();
  }

  private OnHotClickListener listener = null;

  public interface OnHotClickListener {
    void onItemClick(View v, int position);
  }

  public void setOnHotClickListener(OnHotClickListener listener) {
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated without a parent, so its root does not get layout params from the
    // RecyclerView. viewType is always 0 because getItemViewType is not overridden.
    View view = View.inflate(context, R.layout.fragment_home_type_two, null);
    Logger.log("onCreateViewHolder", viewType + "");
    return new HotViewHolder(view);
  }

  private class HotViewHolder extends RecyclerView.ViewHolder {

    /**
     * contentLayout is the view whose margins are changed per column in onBindViewHolder.
     */
    private LinearLayout contentLayout;
    private ImageView image;
    private TextView priceText, nameText;

    public HotViewHolder(View view) {
      super(view);
      this.image = view.findViewById(R.id.iv);
      this.nameText = view.findViewById(R.id.phone_name);
      this.priceText = view.findViewById(R.id.money);
      this.contentLayout = view.findViewById(R.id.ll_content);
    }
  }

  @Override public void onClick(View view) {
    if (listener != null) {
      // The tag holds the Integer position set in onBindViewHolder, and the cast unboxes it.
      listener.onItemClick(view, (int) view.getTag());
    }
  }
}
