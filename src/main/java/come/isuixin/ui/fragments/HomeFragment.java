/*
 * Home page built as a RecyclerView of hot items whose header carries the shortcut rows, a hot-top
 * image, an ad carousel and a banner ViewPager with a line indicator. onCreateView wires the
 * header and adapters, then refreshData shows the loading dialog, stops banner auto-play and asks
 * the HomePresenter for data. onResult receives the page bean and fills, in order, the hot grid,
 * the top image and ad carousel, the banner pager and its indicator, then restarts auto-play.
 * Pull-to-refresh repeats refreshData, onResume and onPause start and stop auto-play and page
 * tracking, and taps on the header rows go through onClick by view id.
 */
package come.isuixin.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.HomeFragmentDataBean;
import come.isuixin.presenter.HomePresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.activity.BusinessDetailsActivity;
import come.isuixin.ui.activity.FmsInfo;
import come.isuixin.ui.activity.HelpCenterActivity;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.ReturnDetail;
import come.isuixin.ui.activity.WebViewActivity;
import come.isuixin.ui.adapter.BannerPagerAdapter;
import come.isuixin.ui.adapter.HomeHotAdapter;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.MyCycleViewPager;
import come.isuixin.ui.myview.RecycleViewCanAddHeader;
import come.isuixin.ui.myview.RoundRectImageView;
import come.isuixin.ui.myview.ScaleYPageTransformer;
import come.isuixin.util.DateFormatter;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 * 父类为    {@link BaseFragment}
 */

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResultCallback {

    /**
     * Log tag used when loadHotTop fails.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Custom RecyclerView that takes the header view built in initRecyclerView.
     */
    private RecycleViewCanAddHeader recyclerView;
    private LinearLayout advantageLayout, morePhoneLayout, questionLayout;
    private LinearLayout feeLayout, returnLayout;
    private View rootView;
    private RelativeLayout rootLayout;
    private RoundRectImageView hotTopImage;
    /**
     * Kept after each result so onPageSelected can reduce a pager position modulo the banner
     * count.
     */
    private List<HomeFragmentDataBean.BannerInfoListBean> bannerList;// 自定义轮播图的资源
    /**
     * 最顶部的图片
     */
    private HomeFragmentDataBean.HotPhonesBean.HotListBean hotTopItem;
    /**
     * 热门推荐列表
     */
    private List<HomeFragmentDataBean.HotPhonesBean.HotListBean> hotList = null;
    /**
     * 热门推荐适配器
     */
    private HomeHotAdapter hotAdapter;
    /**
     * 轮播图适配器
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * 加载数据对话框
     */
    private GifLoadingDialog loadingDialog;
    /**
     * Presenter  控制数据可请求,并且将数据回调到View
     */
    private HomePresenter presenter;
    /**
     * 首页的数据  服务器请求返回的数据封装的Bean
     */
    private HomeFragmentDataBean homeData;

    /**
     * Ad carousel filled by showBanners from getAdvertisementInfoList, apart from bannerPager,
     * which shows getBannerInfoList.
     */
    private MyCycleViewPager bannerView;

    /**
     * Holds one disabled line per banner, followed by the enabled line that onPageSelected widens.
     */
    private RelativeLayout indicatorContainer;

    private ViewPager bannerPager;

    /**********************************************************************
     *                                 生命周期方法
     **********************************************************************/

    /**
     * 获取页面
     *
     * @param inflater           填充器
     * @param container          根容器
     * @param savedInstanceState 状态信息
     * @return RootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole setup is in one try: any failure is logged and whatever rootView holds is
        // returned, which is null if inflation failed on first creation.
        try {
            rootView = inflater.inflate(R.layout.fragment_home1, container, false);
            // initRecyclerView sets rootLayout's background, so it must be found first.
            rootLayout = rootView.findViewById(R.id.home_fragment_root);
            ((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout)).setOnRefreshListener(this);
            // The host must be a MainActivity; its loadingDialog is shared with the presenter and
            // refreshData.
            loadingDialog = ((MainActivity) getActivity()).loadingDialog;
            //初始化Presenter  回调方法,当数据请求到后loadingDialog消失
            presenter = new HomePresenter(this, context, loadingDialog);
            // Must run before refreshData. It creates hotAdapter, and through bindViews and
            // initBanner it also creates bannerAdapter; onResult uses both.
            initRecyclerView();// 初始化RecyclerView
            refreshData();        //刷新页面  服务器请求数据
        } catch (Exception e) {
            Logger.log("HomeFragment异常", e.toString());
        }
        return rootView;
    }

    /**
     * 当HomePresenter请求到数据后调用  更新页面
     * @param object 网络请求返回的数据
     */
    @Override
    public void onResult(Object object) {
        if (object instanceof HomeFragmentDataBean) {
            // Any other result type is ignored.
            homeData = (HomeFragmentDataBean) object;
            // hotList is replaced on each result, so grid clicks index the latest list.
            hotList = homeData.getHotPhones().getHotList();
            hotAdapter.setHomeData(homeData);
            // loadHotTop also calls showBanners, so the ad carousel is rebuilt here as well.
            loadHotTop();                                         //加载顶部图片
            bannerList = homeData.getBannerInfoList();           // 自定义轮播图的资源
            // bannerList and the adapter receive the same list; its size also sets the start page
            // below.
            bannerAdapter.setBanners(homeData.getBannerInfoList());
            // The pager starts one full cycle in. With 4 banners it starts at item 4, and onPageSelected() maps
            // that to 4 % 4 = 0, the first indicator.
            bannerPager.setCurrentItem(homeData.getBannerInfoList().size());
            // When the first result arrives, the page listener is not yet registered as
            // setCurrentItem runs, so the enabled line keeps its starting 15 dp width, which is
            // the width for index 0.
            initIndicators(bannerList);
            if (bannerAdapter != null) {
                bannerAdapter.startAutoPlay();
            }
        }
    }

    /***********************************************************************
     *                                 初始化相关方法
     ***********************************************************************/

    /**
     * 初始化热门推荐的RecycleView
     * 并绑定适配器
     * 设置网格布局管理器
     * 绑定点击监听器
     */
    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.swipe_target);
        GridLayoutManager manager = new GridLayoutManager(this.context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        hotAdapter = new HomeHotAdapter(this.context);
        View header;
        // The theme period switches both backgrounds to translate_color and uses a second header
        // layout, which must carry the same ids bindViews looks up.
        if (DateFormatter.isThemePeriod()) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.translate_color));
            recyclerView.setBackgroundColor(getResources().getColor(R.color.translate_color));
            header = View.inflate(this.context, R.layout.fragment_home_header_zq, null);
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_white));
            recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_white));
            header = View.inflate(this.context, R.layout.fragment_home_header, null);
        }
        bindViews(header);
        recyclerView.addHeaderView(header);
        recyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnHotClickListener(new HomeHotAdapter.OnHotClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens details for the tapped hot item, passing its goods id as a String under
                // "GoodsId".
                Intent intent = new Intent(context, BusinessDetailsActivity.class);
                // position indexes hotList directly, so the adapter's positions must count from the
                // start of that list.
                intent.putExtra("GoodsId", "" + hotList.get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化轮播图(顶部图片)
     */
    private void initBanner() {
        // Without the pager, bannerAdapter stays null. The null checks in refreshData, onResume() and onPause()
        // allow for that.
        if (bannerPager != null) {
            // 左右各缓存两个页面
            bannerPager.setOffscreenPageLimit(2);
            //设置切换动画
            bannerPager.setPageTransformer(false, new ScaleYPageTransformer(0.8f));
            // Neighbouring pages are separated by 5 dp, converted to pixels by DensityUtil.dip2px.
            bannerPager.setPageMargin(DensityUtil.dip2px(context, 5.0F));
            bannerAdapter = new BannerPagerAdapter(context, bannerPager);
            bannerPager.setAdapter(bannerAdapter);
            // The adapter fills the pager and also receives its touch events.
            bannerPager.setOnTouchListener(bannerAdapter);
        }
    }

    /***********************************************************************
     *                       初始化布局相关方法(下拉刷新/分享/轮播图)
     ***********************************************************************/

    /**
     * 加载动画
     * 停止轮播图自动轮播
     * 请求服务器数据
     */
    private void refreshData() {
        // Auto-play stops while reloading. onResult starts it again.
        loadingDialog.show();
        if(bannerAdapter != null) {
            bannerAdapter.stopAutoPlay();
        }
        presenter.loadHomeData();       //HomeFragment 的Presenter 请求首页网络数据
    }

    /**
     * 状态栏适配
     * @param activity 所在的Activity
     * @param view     需要留出状态栏高度的布局
     */
    private void applyStatusBarPadding(Activity activity, View view) {
        // Nothing is changed without an activity or a target view.
        if(activity == null){
            return;
        }
        if(view == null) {
            return;
        }
        // Above API 19: translucent status bar plus top padding of half of
        // DensityUtil.getStatusBarHeight, e.g. 48 gives 24; otherwise the view's height is set to
        // 70 pixels, which requires a LinearLayout parent for the cast.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //状态栏高度
            int statusBarHeight = DensityUtil.getStatusBarHeight(activity) / 2;
            view.setPadding(0, statusBarHeight, 0, 0);
        } else {
           LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
           linearParams.height = 70;
           view.setLayoutParams(linearParams);
        }
    }

    /**
     * 启动一个带有地址的Activity
     *
     * @param bannerInfo Banner图的信息
     */
    private void onBannerClick(HomeFragmentDataBean.BannerInfoListBean bannerInfo) {
        Intent intent;
        String extraKey;
        // jumpType 1 opens WebViewActivity with the jump address under "from"; 2 opens
        // BusinessDetailsActivity with it under "GoodsId"; any other value returns without
        // starting anything.
        if (bannerInfo.getJumpType() == 1) {
            intent = new Intent(context, WebViewActivity.class);
            extraKey = "from";
        } else if (bannerInfo.getJumpType() == 2) {
            intent = new Intent(context, BusinessDetailsActivity.class);
            extraKey = "GoodsId";
        } else {
            return;
        }
        intent.putExtra(extraKey, bannerInfo.getJumpAddress());
        // Started through context, the value set in onAttach.
        context.startActivity(intent);
    }

    /**
     * 展示轮播图
     *
     * @param data 页面加载的数据对象
     */
    private void showBanners(final HomeFragmentDataBean data) {
        // A null or empty ad list hides bannerView.
        List<View> bannerViews = new ArrayList<>();
        //广告数据为空
        if (data.getAdvertisementInfoList() == null || data.getAdvertisementInfoList().size() == 0) {
            // Ads go to bannerView, not bannerPager; hiding it leaves the banner pager untouched.
            bannerView.setVisibility(View.GONE);
            return;
        } else {

            //'banner'有多个图片的情况
            if (data.getAdvertisementInfoList().size() > 1) {
                // With n > 1 ads the views are [last, ad 0 … ad n−1, first], n + 2 in all; with 3
                // ads: a2, a0, a1, a2, a0. Each end copy opens the same target as the ad it
                // repeats.
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(data.getAdvertisementInfoList()
                                .get(data.getAdvertisementInfoList().size() - 1).getLogoAddress()).into(iv);

                bannerViews.add(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ad is looked up in data when tapped, not when the view is built.
                        onBannerClick(data.getAdvertisementInfoList().get(data.getAdvertisementInfoList().size() - 1));
                    }
                });
                for (int i = 0; i < data.getAdvertisementInfoList().size(); i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(context)
                            .load(data.getAdvertisementInfoList().get
                                    (i).getLogoAddress()).into(imageView);
                    bannerViews.add(imageView);         //添加到自定义的viewPager中
                    // Captured per iteration so each image opens its own ad.
                    final int adIndex = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBannerClick(data.getAdvertisementInfoList().get
                                    (adIndex));
                        }
                    });
                }
                //最后一张图片
                iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(data.getAdvertisementInfoList().get(0).getLogoAddress()).into(iv);
                bannerViews.add(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBannerClick(data.getAdvertisementInfoList().get(0));
                    }
                });
            } else if(data.getAdvertisementInfoList().size() == 1) {
                //'banner'只有一张图片的情况
                ImageView iv = new ImageView(context);
                // A single ad gives one view with no end copies.
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(data.getAdvertisementInfoList().get(0).getLogoAddress()).into(iv);
                bannerViews.add(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBannerClick(data.getAdvertisementInfoList().get(0));
                    }
                });
            }
            // Shown again because an earlier empty result may have hidden it.
            bannerView.setVisibility(View.VISIBLE);
            //设置轮播数据
            bannerView.setData(bannerViews, true, true, 3000);
            bannerView.getIndicatorLayout(false).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化底部指示器
     * 绑定ViewPager的页面改变监听器
     * @param list 从服务器返回的图片资源
     */
    private void initIndicators(List<HomeFragmentDataBean.BannerInfoListBean> list) {
        // Adds one disabled 15×2 dp line per banner, with left margins 0, 20, 40… dp. The enabled
        // line added after them is the one onPageSelected() resizes. A reload replaces the old lines.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View line = new View(context);
            line.setBackgroundResource(R.drawable.indicator_line);
            line.setEnabled(false);
            LinearLayout.LayoutParams lineParams
                    = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 15.0F), DensityUtil.dip2px(context, 2.0F));
            line.setLayoutParams(lineParams);
            // Changing lineParams after setLayoutParams still takes effect, because the view holds
            // the same object.
            lineParams.leftMargin = DensityUtil.dip2px(context, i * 20);
            indicatorContainer.addView(line);
        }
        View indicator = new View(context);
        // The theme period only changes the enabled line's drawable.
        if (DateFormatter.isThemePeriod()) {
            indicator.setBackgroundResource(R.drawable.indicator_line_zq);
        } else {
            indicator.setBackgroundResource(R.drawable.indicator_line);
        }
        indicator.setEnabled(true);
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 15.0F), DensityUtil.dip2px(context, 2.0F));
        indicator.setLayoutParams(params);
        // RelativeLayout swaps these LinearLayout params for its own when the view is added. That
        // is why onPageSelected() can cast them to RelativeLayout.LayoutParams.
        indicatorContainer.addView(indicator);

        bannerPager.removeOnPageChangeListener(this);// a reload registers it once only
        bannerPager.addOnPageChangeListener(this);//设置滑动监听器
    }

    /**
     * 加载热门顶部图片并展示广告轮播图
     */
    private void loadHotTop() {
        try{
            hotTopItem = homeData.getHotPhones().getHotPhoneTop();
            // A missing top item or image hides hotTopImage; hotTopItem is still stored for
            // onClick's null check.
            if(hotTopItem == null || hotTopItem.getMainImgInfoDto() == null) {
                hotTopImage.setVisibility(View.GONE);
            } else {
                hotTopImage.setVisibility(View.VISIBLE);
                String hotTopUrl = homeData.getHotPhones().getHotPhoneTop().getMainImgInfoDto().getAddress();
                // Glide is bound to this fragment here, while showBanners binds it to context.
                Glide.with(this).load(hotTopUrl).into(hotTopImage);
            }
        // Inside the same try, so a failure in the top-image step skips the ad carousel, and any
        // ad failure is only logged.
        showBanners(homeData);              //展示轮播图
      } catch(Exception e){
      Logger.log(tag, e.toString());
     }
    }

    /***********************************************************************
     *                                 接口回调方法
     ***********************************************************************/

    /**
     * ViewPager页面滚动监听器
     * @param position 要滚动的页面
     * @param positionOffset 左右两个页面的偏移量
     * @param positionOffsetPix 左右两个页面的像素偏移量
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
    }

    /**
     * ViewPager页面切换监听器
     * @param position 当前页面的位置
     */
    @Override
    public void onPageSelected(int position) {
        // The last child is the enabled line added at the end of initIndicators. The modulo needs
        // a non-empty bannerList: with 4 banners, position 6 gives 6 % 4 = 2 and a width of 15 +
        // 40 = 55 dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorContainer.getChildAt(indicatorContainer.getChildCount() - 1).getLayoutParams();
        //最后一个指示器的宽度随当前page的位置变化
        params.width = DensityUtil.dip2px(context, 15 + 20 * (position % bannerList.size()));
        // The params object is changed in place, so a layout pass is requested to apply it.
        indicatorContainer.requestLayout();
    }

    /**
     * ViewPager页面滚动状态的改变监听器
     * @param state 滚动的状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * SwipeRefreshLayout
     * 下拉刷新监听器
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads all page data through refreshData, whose loading dialog replaces
        // the pull spinner.
        ((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout)).setRefreshing(false);
        refreshData();
    }

    /**
     * 各个布局的点击监听器
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Nothing happens when no top item has been loaded.
            case R.id.iv_hot_top:
                if(hotTopItem != null){
                    intent = new Intent(context, BusinessDetailsActivity.class);
                    intent.putExtra("GoodsId", "" + hotTopItem.getGoodsId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_advantage:
                intent = new Intent(context, WebViewActivity.class);
                // Uses the same "from" extra as web banners in onBannerClick.
                intent.putExtra("from", AppConstants.websiteUrl + "zjys.html");
                context.startActivity(intent);
                break;
            case R.id.ll_feiyong:
                intent = new Intent(context, ReturnDetail.class);
                context.startActivity(intent);
                break;
            case R.id.ll_question:
                intent = new Intent(context, HelpCenterActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_zuji:
                intent = new Intent(context, FmsInfo.class);
                context.startActivity(intent);
                break;
            // Requires context to be a MainActivity; tab 1 is selected in place rather than
            // starting an activity.
            case R.id.more_phone:
                ((MainActivity) context).selectTab(1);
                break;
        }
    }

    /**
     * 绑定控件,并设置事件监听
     * @param header 列表头布局
     */
    private void bindViews(View header) {
        final View root = header.findViewById(R.id.root);
        applyStatusBarPadding(getActivity(), root);
        // The header must contain every id looked up here; a missing one gives a null field, and
        // the setOnClickListener call after it throws.
        returnLayout = header.findViewById(R.id.ll_zuji);
        returnLayout.setOnClickListener(this);
        feeLayout = header.findViewById(R.id.ll_feiyong);
        feeLayout.setOnClickListener(this);
        advantageLayout = header.findViewById(R.id.ll_advantage);
        advantageLayout.setOnClickListener(this);
        questionLayout = header.findViewById(R.id.ll_question);
        questionLayout.setOnClickListener(this);
        morePhoneLayout = header.findViewById(R.id.more_phone);
        morePhoneLayout.setOnClickListener(this);

        bannerView = header.findViewById(R.id.guanggao);
        // onClick has no case for this id; taps on ads are handled by the listeners showBanners
        // sets on each image.
        bannerView.setOnClickListener(this);

        hotTopImage = header.findViewById(R.id.iv_hot_top);
        hotTopImage.setOnClickListener(this);
        //轮播图
        bannerPager = header.findViewById(R.id.cycle_viewpager);

        indicatorContainer = header.findViewById(R.id.main_linear);

        // Runs after bannerPager is looked up, since initBanner reads that field.
        initBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        // Paired with stopAutoPlay in onPause.
        if(bannerAdapter != null){
            bannerAdapter.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name "首页" must match the onPageStart call in onResume.
        MobclickAgent.onPageEnd("首页");
        if(bannerAdapter != null){
            bannerAdapter.stopAutoPlay();
        }
    }
}
