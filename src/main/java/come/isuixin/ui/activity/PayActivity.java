/*
 * Shows the payment screen for a rental bill and starts an Alipay payment, applying a cash-card
 * coupon when one is chosen. onCreate reads the order id and paid-period count, then asks
 * RentBillPresenter for either the next period's bill or the whole remaining bill. The presenter
 * answers through onResult, which stores the bill in stage and calls loadCouponList. The coupon
 * request's response fills in the labels and picks the first usable coupon. The user can swap
 * coupons through PayMonyCardActivity, whose answer arrives in onActivityResult. The pay button
 * sends the shown order number and couponId to AlipayManager.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.BigBillListBean;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.StageListBean;
import come.isuixin.presenter.RentBillPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.AlipayManager;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.MathUtils;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 正常支付，选择现金卡
 */
public class PayActivity extends BaseActivity implements ResultCallback {


    /**
     * View fields are filled by PayActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * and set back to null by its unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.card_price)
    TextView cardPrice;

    @BindView(R.id.ll_choose_card)
    LinearLayout llChooseCard;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_xm)
    TextView orderXm;
    @BindView(R.id.month_money)
    TextView monthMoney;
    @BindView(R.id.weiyue_price)
    TextView weiyuePrice;
    @BindView(R.id.real_payprice)
    TextView realPayprice;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_sel_coupon)
    RelativeLayout rlSelCoupon;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.rl_weiyue)
    RelativeLayout rlWeiyue;
    /**
     * Empty means no coupon; it is sent as the coupon argument to AlipayManager on pay and is
     * replaced whenever a coupon is picked or cleared.
     */
    private String couponId = "";
    //订单id
    private String orderId;
    //已支付期数
    private int payTimes;
    /**
     * Created once in onCreate and handed to RentBillPresenter so the presenter can show it while
     * loading.
     */
    public GifLoadingDialog loadingDialog;
    private RentBillPresenter presenter;
    /**
     * Either the first usable coupon from loadCouponList or the one returned from
     * PayMonyCardActivity; null means none is applied.
     */
    private CouponBean.FutureBean selectedCoupon;
    /**
     * Null until onResult stores a bill; click handling on the card row checks it before opening
     * the coupon screen.
     */
    private StageListBean.StageBean stage;


    private void initTitle() {
        tvContent.setText("支付");
        ivRight.setVisibility(View.GONE);

    }

    /**
     * The argument only picks the branch; the value is always read again from selectedCoupon, so
     * selectedCoupon must be set before the call. A Long or String argument gives that discount,
     * for example 1000; any other type gives 0.
     */
    private Long parseDiscount(Object object) {
        Long ret = 0L;
        if (object instanceof Long) {
            ret = new Long(selectedCoupon.getDiscountValue(false));
        } else if (object instanceof String) {
            ret = Long.valueOf(selectedCoupon.getDiscountValue(false));
        }
        return ret;
    }

    /**
     * Set in onResult; true picks the full price as startPrice and the remaining-rent labels,
     * false picks the rent amount and the per-period labels.
     */
    private boolean isBigBill;

    /**
     * 请求优惠券列表
     * 免租金按 price计算
     */
    private void loadCouponList(StageListBean.StageBean stage) {
        // bizContent carries status 0 and a startPrice: the full price for a big bill, the rent
        // amount for a single period.
        Map<String, String> map = new HashMap<>();
        map.put("status", "0");
        if (isBigBill) {
            map.put("startPrice", stage.getPrice(false) + "");
        } else {
            if (!TextUtils.isEmpty(stage.getRentAmount(false) + "")) {
                map.put("startPrice", stage.getRentAmount(false) + "");
                Logger.log("优惠券的startPrice=", stage.getRentAmount(false) + "");
            }
        }

        // sign is computed over the same JSON string that is sent as bizContent, so both must be
        // built from the same map.
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.conpon.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))

                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    // Fills the order number and row labels from the stage first, then unwraps the
                    // OriBean envelope, whose bizContent string is parsed again as a CouponBean.
                    @Override
                    public void onResponse(String response, int id) {

                        if (stage != null) {
                            orderNum.setText(stage.getOrderNo() + "");
                            if (isBigBill) {
                                orderXm.setText("剩余租金");
                                monthMoney.setText("¥" + stage.getRentAmount());
                                projectName.setText("剩余租金");
                            } else {
                                orderXm.setText("第" + stage.getPeriodTime() + "期租金");
                                monthMoney.setText("¥" + stage.getRentAmount());
                                projectName.setText("月租金");
                            }
                        }


                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null && oriBean.bizContent != null) {
                            CouponBean couponBean = JsonUtils.fromJson(oriBean.bizContent, CouponBean.class);
                            // The first coupon in the now list becomes the default. Pay price is
                            // price minus discount: price 5000 and discount 1000 give 4000, which
                            // is passed to formatNumber with 100 and 2.
                            if (couponBean != null && couponBean.getNow() != null && couponBean.getNow().size() > 0) {
                                selectedCoupon = couponBean.getNow().get(0);
                                couponId = selectedCoupon.getCouponId();
                                cardPrice.setText("¥" + selectedCoupon.getDiscountValue());
                                Long price = stage.getPrice(false);
                                Long discountValue = parseDiscount(selectedCoupon.getDiscountValue(false));
                                Long payprice = price - discountValue;
                                realPayprice.setText("¥" + MathUtils.formatNumber(payprice, 100, 2));
                            } else {
                                cardPrice.setText("无可用");
                                Long price = stage.getPrice(false);
                                realPayprice.setText("¥" + MathUtils.formatNumber(price, 100, 2));
                            }
                            // The derate row is shown only when the stage has a nonzero derate
                            // amount.
                            if (stage.getDerateAmount(false) == 0) {
                                rlWeiyue.setVisibility(View.GONE);
                            } else {
                                rlWeiyue.setVisibility(View.VISIBLE);
                                weiyuePrice.setText("¥" + stage.getDerateAmount());
                            }
                        }

                    }

                    // On a network error only a toast appears; the labels and the pay price stay
                    // as the layout left them.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(PayActivity.this, "网络异常，稍后再试");
                    }
                });

    }

    /**
     * Receives RentBillPresenter results: a single StageBean marks a per-period bill, and a
     * BigBillListBean supplies its first planRent entry as the stage. Other types and an empty
     * planRent list return without loading coupons.
     */
    @Override
    public void onResult(Object object) {

        if (object instanceof StageListBean.StageBean) {
            stage = (StageListBean.StageBean) object;
            if (stage == null) {
                return;
            }
            isBigBill = false;
        } else if (object instanceof BigBillListBean) {
            BigBillListBean bigBill = (BigBillListBean) object;
            if (bigBill.getPlanRent().size() <= 0) {
                return;
            }
            isBigBill = true;
            stage = bigBill.getPlanRent().get(0);
        } else {
            return;
        }
        loadCouponList(stage);
    }

    @Override
    public String getPageName() {
        // Uses the title text once views are bound, and an empty string before binding.
        if (tvContent != null) {
            return tvContent.getText().toString();
        } else {
            return "";
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon extra is read before the request code is checked; with null data the
        // resulting exception is caught and logged, and nothing on screen changes.
        try {
            selectedCoupon = (CouponBean.FutureBean) data.getSerializableExtra("coupon");
            int couponRequestCode = 13;
            // Only request code 13, the one used when opening PayMonyCardActivity, updates the
            // coupon; the result code is not checked.
            if (requestCode == couponRequestCode) {
                if (selectedCoupon != null) {
                    couponId = selectedCoupon.getCouponId();
                    cardPrice.setText("¥" + selectedCoupon.getDiscountValue());
                    Long price = stage.getPrice(false);
                    Long discountValue = parseDiscount(selectedCoupon.getDiscountValue(false));
                    Long payprice = price - discountValue;
                    realPayprice.setText("¥" + MathUtils.formatNumber(payprice, 100, 2));
                } else {
                    couponId = "";
                    cardPrice.setText("去使用>");
                    Long price = stage.getPrice(false);
                    realPayprice.setText("¥" + MathUtils.formatNumber(price, 100, 2));
                }
            }
        } catch (Exception e) {
            Logger.log("PayActivity异常", e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Views must be bound before initTitle touches them, and the dialog must exist before the
        // presenter receives it.
        ButterKnife.bind(this);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(PayActivity.this);
        }
        presenter = new RentBillPresenter(this, this, loadingDialog);
        initTitle();
        try {
            orderId = getIntent().getStringExtra("orderId");
            payTimes = getIntent().getIntExtra("HasPayTime", 0);
            // Fewer than 12 paid periods loads the next period, so HasPayTime 3 loads period 4.
            // Exactly 20 loads the whole remaining bill. Any other count loads nothing, so stage
            // stays null.
            if (payTimes < 12) {
                presenter.loadStagePlan(orderId, payTimes + 1);
            } else if (payTimes == 20) {
                presenter.loadRentBill(orderId);
            }
        } catch (Exception e) {
            Logger.log("PayActivity异常", e.toString());
        }
    }


    @OnClick({R.id.iv_left, R.id.ll_choose_card, R.id.go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_choose_card:
                // PayMonyCardActivity gets the rent amount as startPrice; isFirstCouponSelect is
                // not passed, so it takes its default of true there.
                Intent intent = new Intent(this, PayMonyCardActivity.class);
                // The coupon screen opens only after a bill has arrived, because startPrice comes
                // from stage.
                if (stage != null) {
                    intent.putExtra("startPrice", stage.getRentAmount(false) + "");
                    int couponRequestCode = 13;
                    startActivityForResult(intent, couponRequestCode);
                }
                break;
            case R.id.go_pay:
                // The order number is read from the orderNum label, which is filled only in
                // loadCouponList's response; both branches pass couponId or an empty string.
                if (TextUtils.isEmpty(couponId)) {
                    AlipayManager.getInstance().requestPaySign(orderNum.getText().toString().trim(), this, "");
                } else {
                    AlipayManager.getInstance().requestPaySign(orderNum.getText().toString().trim(), this, couponId);
                }
                break;
            default:
                break;
        }
    }
}
