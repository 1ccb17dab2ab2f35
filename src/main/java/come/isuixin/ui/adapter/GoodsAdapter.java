/*
 * Feeds a RecyclerView with goods entries, using a large top image row for entries whose item type
 * is 1 and a standard image, name and price row for all others. setGoods replaces the list and
 * redraws everything. getItemViewType picks the layout, and onCreateViewHolder inflates it and
 * registers this adapter as the row's click listener. onBindViewHolder stores the position in the
 * row tag, and onClick reads it back and passes it to the listener, if one is set.
 */
package come.isuixin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import come.isuixin.R;
import come.isuixin.model.bean.GoodsList;
import come.isuixin.ui.myview.RoundRectImageView;
import come.isuixin.util.Logger;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements View.OnClickListener {
  /**
   * Stays null until setGoods is called; getItemCount then reports zero rows.
   */
  private List<GoodsList.GoodsBean> goodsList;
  private Context context;

  public GoodsAdapter(Context context) {
    this.context = context;
  }

  @Override public int getItemCount() {
    return goodsList == null || goodsList.size() <= 0 ? 0 : goodsList.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      // The tag is set first, so a row keeps its click position even if the binding below throws.
      holder.itemView.setTag(position);
      GoodsList.GoodsBean goodsBean = goodsList.get(position);

      if(holder instanceof TopViewHolder) {
        TopViewHolder topViewHolder = (TopViewHolder)holder;
        Glide.with(context).load(goodsBean.getMainImgInfoDto().getAddress())
            .into(topViewHolder.topImage);
      }else {
          ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
          // Each view is checked because findViewById returns null when the inflated layout lacks
          // that id.
          if (itemViewHolder.image != null) {
            Glide.with(context).load(goodsBean.getMainImgInfoDto().getAddress())
                .into(itemViewHolder.image);
          }
          if (itemViewHolder.nameText != null) {
            itemViewHolder.nameText.setText(goodsBean.getGoodsName());
          }
          if (itemViewHolder.priceText != null) {
            // Only the text before the first dot of the rent is kept, so "120.00" shows as
            // "¥120/月起" and "80" stays "¥80/月起".
            String[] price = goodsBean.getMonthlyRent().split("\\.");
            if (price != null && price.length > 0) {
              itemViewHolder.priceText.setText("¥" + price[0] + "/月起");
            }
          }
        }
    } catch (Exception e) {
      // On any failure the row gets placeholder labels instead of the failed item's data, so a
      // recycled row does not keep showing the previous item.
      if(holder instanceof TopViewHolder){
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        Glide.with(context).load("").into(topViewHolder.topImage);
      }else{
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Glide.with(context).load("")
            .into(itemViewHolder.image);
        itemViewHolder.nameText.setText("机型");
        itemViewHolder.priceText.setText("月租");
      }

      Logger.log("RightRecycleAdapter", e.toString());
    }
  }

  public void setOnGoodsClickListener(OnGoodsClickListener listener) {
    this.listener = listener;
  }

  /**
   * A single listener for all rows; while it is null, clicks are ignored.
   */
  private OnGoodsClickListener listener = null;

  public interface OnGoodsClickListener {
    void onItemClick(View v, int position);
  }

  public void setGoods(List<GoodsList.GoodsBean> goods) {
    this.goodsList = goods;
    notifyDataSetChanged();
  }

  @Override public int getItemViewType(int position) {
    // Any item type other than 1, including 0 or 2, falls back to the standard row.
    if (goodsList.get(position).getItemType() == 1) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    RecyclerView.ViewHolder viewHolder;
    if (viewType == 1) {
      // Inflating against the parent without attaching applies the parent's layout params and
      // leaves attaching to RecyclerView.
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.right_recycle_top, parent, false);
      viewHolder = new TopViewHolder(view);
    } else {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.right_recycle_item, parent, false);
      viewHolder = new ItemViewHolder(view);
    }
    // One adapter instance handles clicks for every row and tells rows apart by their tag.
    view.setOnClickListener(this);
    return viewHolder;
  }

  private class TopViewHolder extends RecyclerView.ViewHolder {

    private RoundRectImageView topImage;

    public TopViewHolder(View view){
      super(view);
      topImage=view.findViewById(R.id.iv_goods_top);
    }
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView priceText, nameText;

    public ItemViewHolder(View view) {
      super(view);
      this.image = view.findViewById(R.id.iv);
      this.nameText = view.findViewById(R.id.phone_name);
      this.priceText = view.findViewById(R.id.money);
    }
  }

  /**
   * position must be within the current list; there is no range check here.
   */
  public GoodsList.GoodsBean getItem(int position) {
    return goodsList.get(position);
  }

  @Override public void onClick(View view) {
    if (listener != null) {
      // The cast unboxes the Integer position stored by onBindViewHolder.
      listener.onItemClick(view, (int) view.getTag());
    }
  }
}
