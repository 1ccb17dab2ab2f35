/*
 * Pages a prebuilt list of GIF views on the guide screen. Each position adds the list's existing
 * view to the pager rather than creating one, and destroyItem takes it back out, so the same view
 * returns whenever its page does. Pages are matched to views by identity, and the page count is
 * the list size.
 */
package come.isuixin.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import come.isuixin.ui.activity.GuidActivity;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * 引导页面Adapter
 */
public class GuidePagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<GifImageView> views;

    public GuidePagerAdapter(GuidActivity context, ArrayList<GifImageView> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GifImageView imageView = views.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
