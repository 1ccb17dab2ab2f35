/*
 * Shows a three-page guide of GIFs in a ViewPager with a row of indicator dots, and moves on to
 * MainActivity when the start button on the last page is tapped. onCreate binds the views and
 * calls initGuidePages, which fills guideViews and the dots in step, so page i and dot i share an
 * index. onPageSelected then starts the page's GIF, moves the enabled dot and shows rlStart only
 * on the last page.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import come.isuixin.R;
import come.isuixin.ui.adapter.GuidePagerAdapter;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GuidActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.main_linear)
    LinearLayout mainLinear;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    /**
     * Same order as guideImageIds; onPageSelected casts each view's drawable back to GifDrawable.
     */
    ArrayList<GifImageView> guideViews;
    ArrayList<Integer> guideImageIds;
    /**
     * Index of the dot currently enabled; starts at 0 to match the dot enabled in initGuidePages.
     */
    private int currentPage = 0;
    /**
     * Cleared the first time page 1 is selected, after which that page's GIF is not restarted on
     * later visits.
     */
    private boolean secondGifPending = true;

    /**
     * Only the first GIF is left playing; the others are stopped when created and started when
     * their page is selected.
     */
    private void initGuidePages() {
        guideImageIds = new ArrayList<>();
        guideImageIds.add(R.drawable.guid1);
        guideImageIds.add(R.drawable.guid2);
        guideImageIds.add(R.drawable.guid3);
        guideViews = new ArrayList<>();
        for (int i = 0; i < guideImageIds.size(); i++) {
            GifImageView giv = new GifImageView(this);
            try {
                GifDrawable gifDrawable = new GifDrawable(getResources(), guideImageIds.get(i));
                if (i != 0) {
                    gifDrawable.stop();
                }
                giv.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            guideViews.add(giv);
            View point = new View(this);
            point.setBackgroundResource(R.drawable.indicator_circle);
            point.setEnabled(false);
            // Dots are 15 by 15 pixels with a 15-pixel gap; only the first has no left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                layoutParams.leftMargin = 15;
            }
            mainLinear.addView(point, layoutParams);
        }
        // Needs at least one page; dot 0 starts enabled because the pager opens on page 0.
        mainLinear.getChildAt(0).setEnabled(true);
        vp.setAdapter(new GuidePagerAdapter(this, guideViews));
        vp.addOnPageChangeListener(this);
    }

    @Override
    public String getPageName() {
        return "引导页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initGuidePages();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Page 1 starts its GIF only the first time it is reached; pages 0 and 2 restart theirs on
     * every selection. The enabled dot then moves from currentPage to position.
     */
    @Override
    public void onPageSelected(int position) {
        GifDrawable drawable = (GifDrawable) guideViews.get(position).getDrawable();
        if (position == 1 && secondGifPending) {
            drawable.start();
            secondGifPending = false;
        } else if (position == 0 || position == 2) {
            drawable.start();
        }
        mainLinear.getChildAt(currentPage).setEnabled(false);
        mainLinear.getChildAt(position).setEnabled(true);
        currentPage = position;
        if (position == guideViews.size() - 1) {//到达最后一张引导页面
            rlStart.setVisibility(View.VISIBLE);
        } else {
            rlStart.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.rl_start)
    public void onViewClicked() {
        launchActivity(GuidActivity.this, MainActivity.class);
        GuidActivity.this.finish();
    }
}
