/*
 * Pages the carousel images on a machine detail screen, creating a new ImageView for each position
 * and filling it with Glide from the figure's address. setFigures replaces the list and refreshes
 * the pager; until then, or with an empty list, there are no pages. Views are removed on destroy
 * and matched to pages by identity.
 */
package come.isuixin.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import come.isuixin.model.bean.BusinessDetailBean;
import come.isuixin.util.Logger;

import java.util.List;

/**
 * 机器详情顶部图片轮播Adapter
 */
public class BusinessBannerAdapter extends PagerAdapter {

    private List<BusinessDetailBean.CarouselFigureDtosBean> figures;
    private Context context;

    public BusinessBannerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        // Glide is skipped when the entry or its address is null, which leaves a blank ImageView
        // on that page.
        if (figures.get(position) != null && figures.get(position).getAddress() != null) {
            Glide.with(context)
                    .load(figures.get(position).getAddress())
                    .into(iv);
        }
        Logger.log("图片", figures.get(position).getAddress());
        container.addView(iv);
        return iv;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setFigures(List<BusinessDetailBean.CarouselFigureDtosBean> figures) {
        this.figures = figures;
        notifyDataSetChanged();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getCount() {
        return figures != null && figures.size() > 0 ? figures.size() : 0;
    }
}
