/*
 * Shows one rentable product's detail page. onCreate reads the goods id, registers the
 * order-result receiver and fetches the product, and bindDetail fills the banner, prices and
 * purchase limit. After that, loadCoupon defaults to the first usable coupon if a token exists.
 * Three tabs swap images into one shared container, and placing an order needs loaded details and
 * a token, otherwise login opens for result. Broadcast results route to failure, order or confirm
 * pages, and a location listener, active from onStart to onStop, keeps the latest address for the
 * order presenter.
 */
package come.isuixin.ui.activity;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.MyApp;
import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.BusinessDetailBean;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.model.bean.GoodsReceipBean;
import come.isuixin.model.bean.OrderListBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.presenter.GoodsSelectPresenter;
import come.isuixin.presenter.LocationHelper;
import come.isuixin.ui.adapter.BusinessBannerAdapter;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.AuthFlowNavigator;
import come.isuixin.util.BitmapSplitter;
import come.isuixin.util.ConfirmDialog;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PopupPositioner;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.TokenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商品详情页
 */
public class BusinessDetailsActivity extends BaseActivity {

    /**
     * Screen width in pixels, refreshed by showTabContent before it adds any image; addImage and
     * addSplitImage size every inserted image to this value, so they rely on showTabContent having
     * run first.
     */
    private int imageWidth;
    @BindView(R.id.go_login)
    TextView goLogin;//去登录
    @BindView(R.id.place_order)
    TextView placeOrder;
    /**
     * Created and attached to the pager in onCreate before loadDetail runs; bindDetail fills it
     * with banner figures and setupIndicator reads its page count.
     */
    private BusinessBannerAdapter pagerAdapter;
    @BindView(R.id.detail_vp)
    ViewPager detailVp;
    @BindView(R.id.vp_index)
    TextView vpIndex;
    @BindView(R.id.main_linear)
    RelativeLayout indicatorLayout;
    @BindView(R.id.collapsing_tool_bar_test_ctl)
    CollapsingToolbarLayout collapsingToolBarTestCtl;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout idAppbarlayout;
    @BindView(R.id.scrollview)
    CoordinatorLayout coordinatorLayout;//主页面
    @BindView(R.id.myMainScrollView)
    NestedScrollView myMainScrollView;//图文参数区域
    @BindView(R.id.total_time)
    TextView totalTime;//几期 12期那些
    @BindView(R.id.type_name)
    TextView typeName;//型号名
    @BindView(R.id.price)
    TextView price;//指导价xxxx元
    @BindView(R.id.zujin)
    TextView zujin;//租金
    @BindView(R.id.baozhang_money)
    TextView baozhangMoney;//保障金
    @BindView(R.id.rl_yijia)
    RelativeLayout rlYijia;//溢价布局
    @BindView(R.id.yijia_money)
    TextView yijiaMoney;//溢价
    @BindView(R.id.ywbz)
    TextView ywbz;//意外担保
    @BindView(R.id.tv_tight)
    TextView tvZujiExplain;//租机说明
    @BindView(R.id.xianjin_card)
    TextView xianjinCard;//现金卡
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;//帮助中心
    @BindView(R.id.rl_rushtobuy)
    RelativeLayout rlRushtobuy;//已抢空，请明日再来
    @BindView(R.id.tv_zuji)
    TextView tvZuji;//租机
    @BindView(R.id.ll_zuji)
    LinearLayout llZuji;//点击租机
    @BindView(R.id.tv_graphic)
    TextView tvGraphic;//图文详情
    @BindView(R.id.ll_graphic)
    LinearLayout llGraphic;//点击图文详情
    @BindView(R.id.tv_canshu)
    TextView tvCanshu;//产品参数
    @BindView(R.id.ll_canshu)
    LinearLayout llCanshu;//点击产品参数
    @BindView(R.id.iv_canshu)
    ImageView ivCanshu;//产品参数下划线
    @BindView(R.id.iv_graphic)
    ImageView ivGraphic;//图文详情下划线
    @BindView(R.id.iv_zuji)
    ImageView ivZuji;//租机下划线
    @BindView(R.id.ll_bottom_bg)
    LinearLayout llBottomBg;//底部背景
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.cotainer)
    RelativeLayout cotainer;
    /**
     * Built in onCreate with the single action the order-result receiver listens for.
     */
    private IntentFilter receiverFilter;// 广播过滤器
    private String goodsId;//商品id
    /**
     * Null until loadDetail parses a response. The order button checks it and tabs 1 and 2 return
     * early while it is null, while loadCoupon, the coupon click and the premium popup expect it
     * to be set already.
     */
    private BusinessDetailBean detailBean;
    public GifLoadingDialog loadingDialog;//加载中动画
    @BindView(R.id.ll_xianjinka)
    LinearLayout llXianjinka;//点击去使用现金卡
    @BindView(R.id.mainLinearLayout)
    LinearLayout mainLinearLayout;//详情图片容器
    @BindView(R.id.tv_panicbuy_num)
    TextView tvPanicbuyNum;
    @BindView(R.id.ll_panicbuy)
    LinearLayout llPanicbuy;//显示剩余抢购数量的父控件
    private PopupWindow popupWindow;
    @BindView(R.id.userScroreRe)
    LinearLayout userScroreRe;
    /**
     * Set by loadCoupon; while false, tapping the coupon row returns without opening the coupon
     * page.
     */
    private boolean hasCoupon;//是否有可用现金卡
    private String couponValue = "";//现金卡面额
    /**
     * Both flags are set only by bindDetail; the order button is blocked only when both are true,
     * so a product without a limit is never blocked by a stale buyLimitReached.
     */
    private boolean isBuyLimit;//是否限购
    private boolean buyLimitReached;//是否已达到限购上限
    /**
     * Defaults to the first usable coupon from loadCoupon, is replaced or cleared by the coupon
     * page result (request 500), and may be null when handed to GoodsSelectPresenter.
     */
    private CouponBean.FutureBean selectedCoupon;//传入下单presenter的现金卡
    private GoodsSelectPresenter goodsSelectPresenter;
    /**
     * Sent to the coupon page as an extra; onActivityResult sets it true when a coupon comes back
     * and false when the page returns none.
     */
    private boolean isFirstCouponSelect = true;//判断 此次选择现金卡是 首次选择 还是 更换选择

    private LocationHelper locationHelper;
    /**
     * Empty until the first usable fix arrives; String.valueOf turns a null address into the text
     * "null" rather than leaving it empty.
     */
    public String location = "";//地理位置

    /**
     * Registered in onStart and removed in onStop, so the address only updates while the page is
     * visible.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server-error fixes are ignored, so the previous address is kept
            // rather than overwritten.
            if (location == null || location.getLocType() == BDLocation.TypeServerError)
                return;
            BusinessDetailsActivity.this.location = String.valueOf(location.getAddrStr());
        }

    };

    /**
     * Handles the outcome of the authorization step of the order flow, carried as a JSON string
     * extra plus an order number and order id; the wrapper's code chooses between a failure
     * dialog, a failure page, the order page or the confirm-payment page.
     */
    private BroadcastReceiver orderResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String huojianJson = intent.getStringExtra("huojian_result");
            String orderNum = intent.getStringExtra("zmrz_orderNo");
            String orderId = intent.getStringExtra("orderId");
            Logger.log("商品详情", orderNum + "  " + huojianJson);
            // An unparsable or missing result yields null and the broadcast is ignored with no
            // feedback.
            OriBean oriBean = JsonUtils.fromJson(huojianJson, OriBean.class);
            if (oriBean == null) return;
            // Code "40007" always shows the fixed failure dialog, without reading bizContent.
            if (oriBean.getCode().equals("40007")) {
                //芝麻认证失败 弹出提示  芝麻认证失败
                new ConfirmDialog().showConfirmDialog(BusinessDetailsActivity.this, false, 0, "芝麻认证失败", true, false);
            } else if (oriBean.getCode().equals("40016") && oriBean.bizContent != null) {
                // For "40016" the bind code routes: "3" opens the failure page, "0" or "1" show
                // the server's message, "2", "4", "5" or "7" open the order page with the raw JSON
                // forwarded; any other bind code does nothing.
                GoodsReceipBean bean = JsonUtils.fromJson(oriBean.bizContent, GoodsReceipBean.class);
                if (bean.getBindCode().equals("3")) {
                    //跳转到未通过芝麻认证页
                    Intent failedIntent = new Intent(BusinessDetailsActivity.this, SouQFailedActivity.class);
                    BusinessDetailsActivity.this.startActivity(failedIntent);
                } else if (bean.getBindCode().equals("0") || bean.getBindCode().equals("1")) {
                    //弹出后台返回的提示
                    new ConfirmDialog().showConfirmDialog(BusinessDetailsActivity.this, false, 0, bean.getBindMsg(), true, false);
                } else if (bean.getBindCode().equals("2") || bean.getBindCode().equals("4") || bean.getBindCode().equals("5") || bean.getBindCode().equals("7")) {
                    //跳转到订单流程
                    Intent orderIntent = new Intent(BusinessDetailsActivity.this, OrderActivity.class);
                    orderIntent.putExtra("huojian_result", huojianJson);
                    BusinessDetailsActivity.this.startActivity(orderIntent);
                }
            } else {
                //其余情况：芝麻分通过时跳转到下单页
                try {
                    // Every other code reads the grade flag: true stores orderId in prefs for the
                    // payment page and opens the confirm page with the raw JSON, false shows the
                    // failure dialog; parse or null errors here are only logged.
                    GoodsReceipBean bean = JsonUtils.fromJson(oriBean.bizContent, GoodsReceipBean.class);
                    if (bean.getZmGrade()) {
                        //保存orderId，在确认支付的界面要用到
                        PrefsUtils.put("orderId", orderId);
                        //跳转到确认支付页
                        Intent confirmIntent = new Intent(BusinessDetailsActivity.this, ConfirmOrderActivity.class);
                        confirmIntent.putExtra("huojian_result", huojianJson);
                        BusinessDetailsActivity.this.startActivity(confirmIntent);
                        Logger.log("商品详情", "已经跳转。");
                    } else {
                        //弹出提示  芝麻认证失败
                        new ConfirmDialog().showConfirmDialog(BusinessDetailsActivity.this, false, 0, "芝麻认证失败", true, false);
                    }
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
            }
        }
    };

    /**
     * Indexes outside 0 to 2 do nothing; exceptions thrown while building tab content are logged
     * so a bad image entry does not crash the tab click.
     */
    private void selectTab(int index) {
        try {
            switch (index) {
                case 0:
                    showTabContent(0);
                    break;
                case 1:
                    showTabContent(1);
                    break;
                case 2:
                    showTabContent(2);
                    break;
            }
        } catch (Exception e) {
            Logger.log("异常", e.toString());
        }
    }

    /**
     * Called once per successful detail load; a null bean leaves every view as it was.
     */
    private void bindDetail(BusinessDetailBean detailBean) {
        if (detailBean == null)
            return;

        // The adapter is filled before setupIndicator because the indicator's page count and line
        // count come from the adapter.
        pagerAdapter.setFigures(detailBean.getCarouselFigureDtos());

        setupIndicator();
        // With a limit, a surplus of 0 shows the sold-out banner, disables the bottom bar and
        // marks the limit reached; a surplus of 3 instead shows the remaining-count row with "3".
        // Without a limit neither row changes.
        isBuyLimit = detailBean.getIsBuyLimit();
        if (isBuyLimit) {
            if (detailBean.getBuyLimitSurplus() == 0) {
                //已抢空
                rlRushtobuy.setVisibility(View.VISIBLE);
                showSoldOut();
                buyLimitReached = true;
            } else {
                //显示剩余抢购数量的布局
                llPanicbuy.setVisibility(View.VISIBLE);
                tvPanicbuyNum.setText(detailBean.getBuyLimitSurplus() + "");
                buyLimitReached = false;
            }
        }
        // Rebuilds the default tab now, because tab content depends on the freshly parsed details.
        resetTabs();
        // A lease term of 12 shows as "12期".
        totalTime.setText(detailBean.getSkuInfoDto().getLeaseTerm() + "期");
        typeName.setText(detailBean.getGoodsName());
        price.setText("¥" + detailBean.getSkuInfoDto().getMarkerPrice());

        //富文本
        SpannableString rentText = new SpannableString("¥" + detailBean.getSkuInfoDto().getMonthlyRent() + "/月起");
        // The span runs from index 1 to the rent length plus 1, which skips the leading ¥; for
        // rent "199.00" the text is "¥199.00/月起" and indices 1 to 7 cover exactly "199.00",
        // leaving "/月起" in normal style.
        rentText.setSpan(new StyleSpan(Typeface.BOLD), 1, detailBean.getSkuInfoDto().getMonthlyRent().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//粗体：
        // The true flag makes 20 a dip size, so the rent digits scale with screen density like the
        // rest of the layout.
        rentText.setSpan(new AbsoluteSizeSpan(20, true), 1, detailBean.getSkuInfoDto().getMonthlyRent().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//字体大小

        zujin.setText(rentText);
        baozhangMoney.setText("¥" + detailBean.getSkuInfoDto().getInsurancePrice());
        // Only the exact string "0.00" hides the premium row; any other value, including "0",
        // shows the row with that value.
        if (detailBean.getSkuInfoDto().getPremiumPrice().equals("0.00")) {
            rlYijia.setVisibility(View.GONE);
        } else {
            yijiaMoney.setText("溢价：¥" + detailBean.getSkuInfoDto().getPremiumPrice());
        }

    }


    /**
     * Every call clears the shared container first, so switching tabs replaces rather than stacks
     * images. Tab 0 shows the fixed rental-explanation image; tabs 1 and 2 walk their address
     * lists, skipping empty addresses.
     */
    private void showTabContent(int index) {
        mainLinearLayout.removeAllViews();
        imageWidth = DensityUtil.getScreenWidth(this);
        switch (index) {
            case 0:
                //租机默认
                View view = View.inflate(this, R.layout.iv, null);
                ImageView ivJpg = view.findViewById(R.id.test_image);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivJpg.getLayoutParams();
                params.width = imageWidth;
                ivJpg.setLayoutParams(params);
                Glide.with(this).load("")
                        .placeholder(R.drawable.zuji_explain)
                        .into(ivJpg);
                mainLinearLayout.addView(view);
                break;
            case 1:
                try {
                    //只有一张图时将图片切分展示
                    if (detailBean == null || detailBean.getFileselectImgInfoDtos() == null) return;
                    List<String> imageList = new ArrayList<>();//用于展示大图的数组
                    for (int i = 0; i < detailBean.getFileselectImgInfoDtos().size(); i++) {//外层图文详情
                        if (!TextUtils.isEmpty(detailBean.getFileselectImgInfoDtos().get(i).getAddress())) {
                            imageList.add(detailBean.getFileselectImgInfoDtos().get(i).getAddress());
                            // The choice uses the size of the whole list, not the count of
                            // non-empty addresses: a list of two where one address is empty still
                            // sends the other to addImage, while a list of exactly one is split
                            // into pieces.
                            if (detailBean.getFileselectImgInfoDtos().size() > 1) {
                                addImage(detailBean.getFileselectImgInfoDtos().get(i).getAddress(), imageList, i);
                            } else {
                                addSplitImage(detailBean.getFileselectImgInfoDtos().get(i).getAddress(), imageList, i);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.log("cc", e.toString());
                }
                break;
            case 2:
                if (detailBean == null || detailBean.getParameterImgFileDtos() == null) return;
                List<String> imageList = new ArrayList<>();//用于展示大图的数组
                for (int i = 0; i < detailBean.getParameterImgFileDtos().size(); i++) {
                    if (!TextUtils.isEmpty(detailBean.getParameterImgFileDtos().get(i).getAddress())) {
                        imageList.add(detailBean.getParameterImgFileDtos().get(i).getAddress());
                        if (detailBean.getParameterImgFileDtos().size() > 1) {
                            addImage(detailBean.getParameterImgFileDtos().get(i).getAddress(), imageList, i);
                        } else {
                            addSplitImage(detailBean.getParameterImgFileDtos().get(i).getAddress(), imageList, i);
                        }
                    }
                }
                break;
        }
    }

    //切换tab选中样式
    //pos:要选中的tab索引
    private void highlightTab(int pos) {
        // Exactly one tab text is selected and one underline visible; INVISIBLE rather than GONE
        // keeps each underline's space so the tab row does not shift.
        switch (pos) {
            case 0:
                tvZuji.setSelected(true);
                ivZuji.setVisibility(View.VISIBLE);
                tvGraphic.setSelected(false);
                ivGraphic.setVisibility(View.INVISIBLE);
                tvCanshu.setSelected(false);
                ivCanshu.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvZuji.setSelected(false);
                ivZuji.setVisibility(View.INVISIBLE);
                tvGraphic.setSelected(true);
                ivGraphic.setVisibility(View.VISIBLE);
                tvCanshu.setSelected(false);
                ivCanshu.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvZuji.setSelected(false);
                ivZuji.setVisibility(View.INVISIBLE);
                tvGraphic.setSelected(false);
                ivGraphic.setVisibility(View.INVISIBLE);
                tvCanshu.setSelected(true);
                ivCanshu.setVisibility(View.VISIBLE);
                break;
        }
    }

    //获取商品详情，成功后加载现金卡
    private void loadDetail() {
        // Without a goods id no request is sent and the loading dialog never appears.
        if (TextUtils.isEmpty(goodsId)) return;

        // Both callbacks dismiss this dialog, so every request that starts it also ends it.
        loadingDialog.show();
        // The same one-key map is serialized for the signature and for bizContent, so the signed
        // text matches the body that is sent.
        Map map = new HashMap<>();
        map.put("goodsId", goodsId);
        Logger.log("未转URL=", "http://203.0.113.10:8081/api/gateway?channelCode=ltzs&method=CN.AISUIXIN.API.GOODSINFO.GET.CODE&timestamp=" + AppConstants.launchTime + "&sign=" + AppConstants.sign(JsonUtils.toJson(map)) + "&bizContent=" + JsonUtils.toJson(map));
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "CN.AISUIXIN.API.GOODSINFO.GET.CODE")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(BusinessDetailsActivity.this, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        // A response whose bizContent is missing shows the server message when the
                        // wrapper parsed, and stops before touching detailBean.
                        OrderListBean bean = JsonUtils.fromJson(response, OrderListBean.class);
                        if (bean == null || bean.getBizContent() == null) {
                            if (bean != null) {
                                ToastUtils.showToast(BusinessDetailsActivity.this, bean.getMsg());
                            }
                            return;
                        }
                        // detailBean is stored before bindDetail and loadCoupon run, because
                        // loadCoupon reads the marker price from it.
                        detailBean = JsonUtils.fromJson(bean.getBizContent(), BusinessDetailBean.class);
                        Logger.logJson("BusinessDetailsActivity", bean.getBizContent(), "");
                        bindDetail(detailBean);
                        loadCoupon();
                        Logger.log("BusinessDetailsActivity", bean.getBizContent());
                    }
                });
    }

    /**
     * Runs after each successful detail load and again after a successful login result; without a
     * token it hides the coupon row, shows the login prompt and sends no request.
     */
    private void loadCoupon() {
        String token = TokenManager.getInstance(this).getToken();
        if (TextUtils.isEmpty(token)) {
            llXianjinka.setVisibility(View.GONE);//隐藏现金卡
            goLogin.setVisibility(View.VISIBLE);//显示去登录
            return;
        }
        llXianjinka.setVisibility(View.VISIBLE);//显示现金卡
        goLogin.setVisibility(View.GONE);//隐藏去登录
        Map map = new HashMap<>();
        // Asks for coupons with status "0" usable from the product's marker price, taken in the
        // form getMarkerPrice(false) returns.
        map.put("status", "0");
        map.put("startPrice", "" + detailBean.getSkuInfoDto().getMarkerPrice(false));
        Logger.log("优惠券的startPrice=", "" + detailBean.getSkuInfoDto().getMarkerPrice(false));
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.conpon.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    // Network failures are silent; the coupon row keeps whatever text it already
                    // had.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OriBean bean = JsonUtils.fromJson(response, OriBean.class);
                        if (bean == null || bean.bizContent == null) {
                            ToastUtils.showToast(BusinessDetailsActivity.this, "数据为空");
                            return;
                        }
                        CouponBean couponBean = JsonUtils.fromJson(bean.bizContent, CouponBean.class);
                        List<CouponBean.FutureBean> now = null;
                        if (couponBean != null) {
                            now = couponBean.getNow();
                        }
                        // The first coupon becomes the default; a discount of "20" shows as
                        // "-¥20>>".
                        if (now != null && now.size() > 0) {
                            selectedCoupon = now.get(0);//默认选中第一张可用现金卡
                            couponValue = now.get(0).getDiscountValue();
                            xianjinCard.setText("-¥" + couponValue + ">>");
                            hasCoupon = true;
                        } else {
                            // Clearing hasCoupon makes the coupon row click return without opening
                            // the coupon page.
                            hasCoupon = false;//无可用现金卡，禁止进入现金卡选择页
                            xianjinCard.setText("无可用现金卡");
                        }
                    }
                });
    }

    /**
     * Disabling the bottom background stops its presses, and the order button also refuses while
     * the limit is reached.
     */
    private void showSoldOut() {
        placeOrder.setText("已抢空，请明日再来");
        llBottomBg.setEnabled(false);
    }

    /**
     * Used after details bind, so a new load always lands on the rental tab.
     */
    private void resetTabs() {
        //初始进入，默认选中租机tab
        highlightTab(0);
        selectTab(0);
    }

    //显示溢价的小弹框
    private void showYijiaPopup() {
        // A new popup is built on every tap and anchored at the premium row.
        final View contentView = View.inflate(this, R.layout.yijia, null);
        popupWindow = new PopupWindow(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        // 设置让popupwindow获取焦点（可以点击）
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // 设置弹出框背景方式
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // PopupPositioner decides whether the popup fits below or above the row and calls back
        // before returning the coordinates, so the matching arrow variant is made visible before
        // the popup is shown.
        int[] location = PopupPositioner.computeLocation(rlYijia, contentView, new PopupPositioner.PositionListener() {
            @Override
            public void locationDown() {
                contentView.findViewById(R.id.rl_yijia_up).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.iv_triangle_up).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.rl_yijia_down).setVisibility(View.GONE);
                contentView.findViewById(R.id.iv_triangle_down).setVisibility(View.GONE);

            }

            @Override
            public void locationUp() {
                contentView.findViewById(R.id.rl_yijia_up).setVisibility(View.GONE);
                contentView.findViewById(R.id.iv_triangle_up).setVisibility(View.GONE);
                contentView.findViewById(R.id.rl_yijia_down).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.iv_triangle_down).setVisibility(View.VISIBLE);

            }
        });
        // The returned x is shifted 15dp right before showing; on a 3x screen that is 45 pixels.
        location[0] += DensityUtil.dip2px(this, 15);
        popupWindow.showAtLocation(rlYijia, Gravity.TOP | Gravity.START, location[0], location[1]);
        // The window is dimmed to 0.4 alpha and the row disabled only once the popup is really
        // showing, so a second tap cannot open another popup on top.
        if ((popupWindow != null) && popupWindow.isShowing()) {
            //底部半透黑
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().setAttributes(params);
            rlYijia.setEnabled(false);
            TextView textDown = contentView.findViewById(R.id.pop_yijia_money_down);
            TextView textUp = contentView.findViewById(R.id.pop_yijia_money_up);
            // Both texts are filled because either the up or the down variant may be the visible
            // one.
            textDown.setText("溢价：¥" + detailBean.getSkuInfoDto().getPremiumPrice());
            textUp.setText("溢价：¥" + detailBean.getSkuInfoDto().getPremiumPrice());
        }
        // Dismissal restores full window alpha and re-enables the row, undoing the changes made
        // while showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rlYijia.setEnabled(true);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    private void showGoodsSelect() {
        // A new presenter is made on every order tap with the current details, chosen coupon
        // (possibly null) and last address, which may still be empty; only the newest instance is
        // kept so onStop can dismiss its loading dialog.
        goodsSelectPresenter = new GoodsSelectPresenter(this, detailBean, selectedCoupon, location);
    }

    //展示图
    public void addImage(String imageUrl, List<String> imageList, int index) {
        Logger.log("图文详情图片地址", "" + imageUrl);
        // Views are added in call order before Glide finishes loading, so images keep their list
        // order even if downloads finish out of order.
        View view = View.inflate(this, R.layout.iv, null);
        ImageView ivJpg = view.findViewById(R.id.test_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivJpg.getLayoutParams();
        params.width = imageWidth;
        ivJpg.setLayoutParams(params);
        Glide.with(this).load(imageUrl)
                .into(ivJpg);
        mainLinearLayout.addView(view);
    }

    //加载图片后切分展示
    public void addSplitImage(final String imageUrl, List<String> imageList, int index) {
        Logger.log("图文详情图片地址", "" + imageUrl);
        // The image is loaded as a bitmap and split by BitmapSplitter; the pieces are stacked
        // vertically in a new layout, each at screen width.
        Glide.with(this).load(imageUrl)
                .asBitmap()
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ArrayList<Bitmap> pieces = BitmapSplitter.splitBitmap(resource);
                        // A null or empty split adds nothing, and because the layout is appended
                        // only when loading finishes, a late load can land after a tab switch has
                        // cleared the container.
                        if (pieces != null && pieces.size() > 0) {
                            LinearLayout linearLayout = new LinearLayout(BusinessDetailsActivity.this);
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            for (int i = 0; i < pieces.size(); i++) {
                                //切分出的第i张图
                                View view = View.inflate(BusinessDetailsActivity.this, R.layout.iv, null);
                                ImageView ivJpg = view.findViewById(R.id.test_image);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivJpg.getLayoutParams();
                                params.width = imageWidth;
                                ivJpg.setLayoutParams(params);
                                ivJpg.setImageBitmap(pieces.get(i));
                                Logger.log("cccc", i + "     " + imageUrl);
                                linearLayout.addView(view);
                            }
                            mainLinearLayout.addView(linearLayout);
                        }
                    }
                });
    }

    @Override
    public String getPageName() {
        // Returns the title text that onCreate sets, or an empty string if views are not bound
        // yet.
        if (tvContent != null) {
            return tvContent.getText().toString();
        } else {
            return "";
        }
    }

    //轮播图页码和指示条，最后一条随选中页变宽
    public void setupIndicator() {
        // With 3 banner pages the counter starts as "1/3", and three fixed lines are laid out at
        // left margins of 0, 20 and 40dp, each 15dp wide and 2dp high.
        vpIndex.setText("1/" + pagerAdapter.getCount());
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.indicator_line);
            view.setEnabled(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 2));
            params.leftMargin = DensityUtil.dip2px(this, i * 20);
            view.setLayoutParams(params);
            indicatorLayout.addView(view);
        }
        // An extra enabled line is added last with no margin, so it sits over the first fixed
        // line; onPageSelected finds it as the last child.
        View view = new View(this);
        view.setBackgroundResource(R.drawable.indicator_line);
        view.setEnabled(true);
        view.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 2)));
        indicatorLayout.addView(view);
        // Page changes update both the counter and the width of the overlay line.
        detailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page index 2 of 3 shows "3/3" and widens the overlay to 2 * 20 + 15 =
                // 55dp, running from 0 to the right edge of the third line at 40 + 15dp.
                vpIndex.setText(position + 1 + "/" + pagerAdapter.getCount());
                ((RelativeLayout.LayoutParams) indicatorLayout.getChildAt(indicatorLayout.getChildCount() - 1).getLayoutParams()).width
                        = DensityUtil.dip2px(BusinessDetailsActivity.this, position * 20 + 15);
                // The layout params were changed in place, so a new layout pass is requested for
                // the wider line to be drawn.
                indicatorLayout.getChildAt(indicatorLayout.getChildCount() - 1).requestLayout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 comes from the login pages; result 200 reloads coupons now that a token
        // exists. Request 500 comes from the coupon page.
        if (requestCode == 10 && resultCode == 200) {
            loadCoupon();
        } else if (requestCode == 500 && data != null) {
            // A returned coupon replaces the default and shows its discount; no coupon clears the
            // selection so the order goes without one and the row shows "去使用".
            CouponBean.FutureBean cp = (CouponBean.FutureBean) data.getSerializableExtra("coupon");
            if (cp != null) {
                selectedCoupon = cp;
                xianjinCard.setText("-¥" + cp.getDiscountValue() + ">>");
                isFirstCouponSelect = true;
            } else {
                selectedCoupon = null;
                isFirstCouponSelect = false;
                xianjinCard.setText("去使用");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything touches them, the receiver is registered and the adapter
        // attached before loadDetail, because bindDetail fills the adapter and results may arrive
        // at any time afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        tvContent.setText("商品详情");
        ivRight.setVisibility(View.GONE);

        receiverFilter = new IntentFilter();
        receiverFilter.addAction("com.zhima.orderNo");
        //设置广播最高权限
        receiverFilter.setPriority(Integer.MAX_VALUE);
        AuthFlowNavigator.registerResultReceiver(this, orderResultReceiver, receiverFilter);

        // The key is case-sensitive; a missing extra leaves goodsId null and loadDetail sends
        // nothing.
        goodsId = getIntent().getStringExtra("GoodsId");

        pagerAdapter = new BusinessBannerAdapter(this);
        detailVp.setAdapter(pagerAdapter);
        try {
            loadDetail();
        } catch (Exception e) {
            Logger.log("异常", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        // The receiver stays registered from onCreate to here, so results broadcast while a later
        // page is in front are still handled.
        super.onDestroy();
        // 页面销毁时,及时销毁广播
        unregisterReceiver(orderResultReceiver);
    }

    @Override
    public void onStart() {
        // The location helper is shared through the application; registering, setting the default
        // option and starting here pairs with unregistering and stopping in onStop.
        super.onStart();

        // 获取百度定位服务位置
        locationHelper = ((MyApp) getApplication()).locationHelper;
        locationHelper.registerListener(locationListener);
        locationHelper.setOption(locationHelper.createDefaultOption());
        locationHelper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the order presenter's loading dialog so it is not left showing when the page
        // is no longer visible.
        if (goodsSelectPresenter != null && goodsSelectPresenter.loadingDialog != null) {
            goodsSelectPresenter.loadingDialog.dismiss();
        }
        locationHelper.unregisterListener(locationListener);
        locationHelper.stop();
    }

    @OnClick({R.id.ll_zuji, R.id.ll_graphic, R.id.ll_canshu, R.id.place_order, R.id.rl_yijia, R.id.ywbz, R.id.rl_help, R.id.iv_left, R.id.ll_xianjinka, R.id.go_login, R.id.tv_tight})
    public void onViewClicked(View view) {
        // Cases that set intent fall through to the single startActivityForResult at the end with
        // requestCode; it stays 10 unless the coupon case changes it to 500, so the login prompt
        // reports back as request 10.
        Intent intent = null;
        int requestCode = 10;
        switch (view.getId()) {
            case R.id.ll_zuji:
                highlightTab(0);
                selectTab(0);
                break;
            case R.id.ll_graphic:
                highlightTab(1);
                selectTab(1);
                break;
            case R.id.ll_canshu:
                highlightTab(2);
                selectTab(2);
                break;
            case R.id.rl_help:
                launchActivity(this, HelpCenterActivity.class);
                break;
            case R.id.ll_xianjinka:
                // Without a usable coupon the row does nothing.
                if (!hasCoupon) {
                    return;
                }
                intent = new Intent(this, PayMonyCardActivity.class);//去 PayMonyCardActivity页面，选择现金卡
                // The coupon page gets the same startPrice as the coupon query, so both use the
                // same price form.
                intent.putExtra("startPrice", "" + detailBean.getSkuInfoDto().getMarkerPrice(false));
                intent.putExtra("isFirstCouponSelect", isFirstCouponSelect);//是否是初次打开支付现金卡
                requestCode = 500;
                break;
            case R.id.rl_yijia:
                showYijiaPopup();
                break;
            case R.id.ywbz:
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("from", AppConstants.websiteUrl + "accident.html");
                startActivity(webIntent);
                break;
            case R.id.place_order:
                try {
                    // Checked before detailBean because a sold-out limit blocks ordering silently,
                    // with no toast.
                    if (isBuyLimit && buyLimitReached) {
                        return;
                    }
                    if (detailBean == null) {
                        ToastUtils.showToast(this, "网络异常，稍后再试");
                        return;
                    }
                    String token = TokenManager.getInstance(this).getToken();
                    // With a token the order presenter starts; without one the login page opens
                    // for request 10, and a result of 200 reloads coupons, so a second tap is
                    // needed to order.
                    if (!TextUtils.isEmpty(token)) {
                        showGoodsSelect();//下单
                    } else {
                        //跳转到登录页
                        Intent loginIntent = new Intent(this, LoginActivity.class);
                        loginIntent.putExtra("from", "BusinessDetailsActivity");
                        startActivityForResult(loginIntent, 10);

                    }
                } catch (Exception e) {
                    Logger.log("异常", e.toString());
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.go_login:
                // Uses the default request code 10, so a successful login from this prompt also
                // reloads coupons in onActivityResult.
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from", "BusinessDetailsActivity");

                break;
            case R.id.tv_tight:
                launchActivity(this, ZujiExplain.class);
                break;
        }
        // Cases that handled their own navigation or returned nothing leave intent null and stop
        // here.
        if (intent == null) {
            return;
        }
        startActivityForResult(intent, requestCode);
    }
}
