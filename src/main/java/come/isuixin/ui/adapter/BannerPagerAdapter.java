/*
 * Pages home-screen banners in a ViewPager that loops forward endlessly and advances on its own.
 * setBanners supplies the list, and getCount then reports Integer.MAX_VALUE, so every position
 * maps back to a banner by position % size. startAutoPlay posts this adapter as a Runnable on a
 * main-thread handler. Each run moves the pager one page ahead and posts itself again after
 * intervalMs, until stopAutoPlay removes it. The autoPlaying flag keeps start and stop from
 * double-posting, and onTouch pauses on press and resumes on release. Tapping a page opens a web
 * page or a goods detail screen, depending on the banner's jump type.
 */
package come.isuixin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import come.isuixin.R;
import come.isuixin.model.bean.HomeFragmentDataBean;
import come.isuixin.ui.activity.BusinessDetailsActivity;
import come.isuixin.ui.activity.WebViewActivity;
import come.isuixin.ui.myview.RoundRectImageView;

import java.util.List;

/**
 * 首页轮播图Adapter
 */

public class BannerPagerAdapter extends PagerAdapter implements View.OnTouchListener, Runnable {

    /**
     * Bound to the main looper, so run() and the page change it makes happen on the UI thread.
     */
    private Handler handler;
    private int intervalMs;
    private ViewPager viewPager;
    private Context context;
    /**
     * True from startAutoPlay until stopAutoPlay. While it is set, a second start posts nothing
     * extra, and stop removes callbacks only when something was started.
     */
    private boolean autoPlaying;

    public BannerPagerAdapter(Context context, ViewPager viewPager) {
        this.handler = new Handler(Looper.getMainLooper());
        this.intervalMs = 4000;
        this.context = context;
        this.viewPager = viewPager;
    }

    private List<HomeFragmentDataBean.BannerInfoListBean> banners;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.banner_item, null);
        RoundRectImageView imageView = view.findViewById(R.id.round_imageview);
        // The position can be far past the list end. With 3 banners, position 7 gives 7 % 3 = 1,
        // so the second banner is shown.
        Glide
                .with(context).load(banners.get(position % banners.size()).getLogoAddress())
                .into(imageView);
        container.addView(view);
        // The listener keeps the position and applies the modulo again at click time, so it reads
        // whatever list is set when the page is tapped.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBannerLink(banners.get(position % banners.size()));
                    }
                }
        );
        return view;
    }

    private void openBannerLink(HomeFragmentDataBean.BannerInfoListBean bannerInfoListBean) {
        Intent intent = null;
        // Jump type 1 passes the jump address as the "from" extra to WebViewActivity. Type 2
        // passes it as "GoodsId" to BusinessDetailsActivity. Any other type returns without
        // starting anything.
        if (bannerInfoListBean.getJumpType() == 1) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("from", bannerInfoListBean.getJumpAddress());
        } else if (bannerInfoListBean.getJumpType() == 2) {
            intent = new Intent(context, BusinessDetailsActivity.class);
            intent.putExtra("GoodsId", bannerInfoListBean.getJumpAddress());
        } else {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<HomeFragmentDataBean.BannerInfoListBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A very large count lets the pager keep scrolling forward. With no banners set, or an empty
     * list, there are no pages.
     */
    @Override
    public int getCount() {
        return banners != null && !banners.isEmpty() ? Integer.MAX_VALUE : 0;
    }


    public void startAutoPlay() {
        if (!this.autoPlaying) {
            // Posts first and then sets the flag, so the first advance comes one full interval
            // after the call, not at once.
            this.scheduleNext();
            this.autoPlaying = true;
        }

    }

    public void stopAutoPlay() {
        if (this.autoPlaying) {
            // Removes every pending post of this Runnable, which ends the chain of self-reposting
            // run() calls.
            this.handler.removeCallbacks(this);
            this.autoPlaying = false;
        }

    }

    private void scheduleNext() {
        this.handler.postDelayed(this, this.intervalMs);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touching pauses autoplay and lifting resumes it. Returning false leaves the event for the
        // pager's own swipe handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            startAutoPlay();
        }
        return false;
    }

    @Override
    public void run() {
        // Smooth-scrolls one page ahead. There is no wrap back to zero because the count is
        // effectively unbounded, and reposting afterwards keeps the cycle going until
        // stopAutoPlay.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        scheduleNext();
    }

}
