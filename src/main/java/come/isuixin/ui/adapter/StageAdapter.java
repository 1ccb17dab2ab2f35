/*
 * Lists the periods of an instalment plan, one row per stage, showing its number, price and any
 * derate amount. setData takes the stage list out of a StageListBean and refreshes.
 * getItemViewType turns each status into a number from 0 to 3. getView only checks whether that
 * number is 1, which shows the pay time; every other type hides it. Rows reuse a StageViewHolder
 * stored as the view's tag.
 */
package come.isuixin.ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import come.isuixin.R;
import come.isuixin.model.bean.StageListBean;

import java.util.List;

/**
 * 分期列表Adapter
 */
public class StageAdapter extends BaseAdapter {

    private Activity activity;
    private List<StageListBean.StageBean> stages;

    public StageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(StageListBean bean) {
        // Only the list is kept. A bean whose list is null leaves the adapter with no rows.
        this.stages = bean.getList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stages != null ? stages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Statuses 0, 1 and 2 map to the same value. Every other status, negatives included, maps
        // to 3.
        if (stages.get(position).getStatus() == 0) {
            return 0;
        } else if (stages.get(position).getStatus() == 1) {
            return 1;
        } else if (stages.get(position).getStatus() == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only type 1 takes the branch below that shows a pay time; types 0, 2 and 3 share the
        // other branch.
        int type = getItemViewType(position);
        StageViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.history_stage, null);
            holder = new StageViewHolder();
            holder.rootLayout = convertView.findViewById(R.id.rl_root);
            holder.periodText = convertView.findViewById(R.id.which_qi);
            holder.priceText = convertView.findViewById(R.id.pay_price);
            holder.payTimeText = convertView.findViewById(R.id.time);
            holder.payTimeLayout = convertView.findViewById(R.id.ll_paytime);
            holder.derateText = convertView.findViewById(R.id.weiyue_price);
            holder.derateLayout = convertView.findViewById(R.id.ll_weiyue);
            holder.statusIcon = convertView.findViewById(R.id.iv_status);

            convertView.setTag(holder);
        } else {
            holder = (StageViewHolder) convertView.getTag();
        }

        // This check guards only the binding. A null stage returns the row as it was last bound.
        if (stages != null && stages.get(position) != null) {
            SpannableString span = new SpannableString("第" + stages.get(position).getPeriodTime() + "期");
            // Enlarges the period number right after "第" to 40dp. For period 12 both digits grow.
            span.setSpan(new AbsoluteSizeSpan(40, true), 1, String.valueOf(stages.get(position).getPeriodTime()).length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.periodText.setText(span);
            holder.priceText.setText("¥" + stages.get(position).getPrice());
            if (type == 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.bg_gray_bar_ddd);
                holder.statusIcon.setBackgroundResource(R.drawable.bg_prompt_03);
                holder.payTimeLayout.setVisibility(View.VISIBLE);
                if (stages.get(position).getPayTime() != null)
                    holder.payTimeText.setText(stages.get(position).getPayTime().split(" ")[0]);
                else
                    holder.payTimeText.setText("");
            } else {
                // This branch also hides the pay time layout, which clears it when the recycled
                // row last showed a type 1 stage.
                holder.rootLayout.setBackgroundResource(R.drawable.bg_gray_bar_ccc);
                holder.statusIcon.setBackgroundResource(R.drawable.nopay_icon);
                holder.payTimeLayout.setVisibility(View.GONE);
            }

            // The amount is compared as a string, so only the exact text "0.00" hides the row. A
            // value of "0" would still show, as "¥0".
            if (stages.get(position).getDerateAmount().equals("0.00")) {
                holder.derateLayout.setVisibility(View.GONE);
            } else {
                holder.derateLayout.setVisibility(View.VISIBLE);
                holder.derateText.setText("¥" + stages.get(position).getDerateAmount());

            }
        }

        return convertView;
    }


    /**
     * Holds the row's views, found once at inflation. rootLayout carries the background and
     * statusIcon carries the status drawable.
     */
    class StageViewHolder {
        TextView periodText;
        TextView priceText;
        TextView payTimeText;
        TextView derateText;
        View rootLayout;
        ImageView statusIcon;
        LinearLayout derateLayout;
        LinearLayout payTimeLayout;
    }
}
