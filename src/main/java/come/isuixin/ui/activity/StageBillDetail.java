/*
 * Shows one installment of a lease order's repayment plan and lets the user pay it. onCreate reads
 * the order id, the installment number, the count of installments already paid and an auth flag
 * from the launching Intent. onResume then fetches that installment from the gateway, and
 * showStageDetail fills the views according to its status code. The pay button either shows a
 * notice about automatic deduction when the flag is set, or queries usable coupons: if any exist
 * it opens PayActivity, otherwise it requests a payment signature through AlipayManager. The
 * fields orderId, periodIndex, hasPayTimes and stageDetail are shared by these steps, so the pay
 * path relies on a detail having already loaded.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import come.isuixin.model.bean.CouponBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.StageDetailBean;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.AlipayManager;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;
import come.isuixin.dialog.BottomDialog;
import come.isuixin.dialog.DialogBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StageBillDetail extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.state_des)
    TextView stateDes;
    @BindView(R.id.state_des1)
    TextView stateDes1;
    @BindView(R.id.ll_waitpay)
    LinearLayout llWaitpay;
    @BindView(R.id.ll_over)
    LinearLayout llOver;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.zq)
    TextView zq;
    @BindView(R.id.month_money)
    TextView monthMoney;
    @BindView(R.id.baozhang_money)
    TextView baozhangMoney;
    @BindView(R.id.weiyue_price)
    TextView weiyuePrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.should_pay_time)
    TextView shouldPayTime;
    @BindView(R.id.card_price)
    TextView cardPrice;
    @BindView(R.id.shiji_pay)
    TextView shijiPay;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.rl_weiyue)
    RelativeLayout rlWeiyue;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    /**
     * Latest installment parsed from the gateway response. loadStageDetail replaces it;
     * showStageDetail and checkCouponsAndPay read it.
     */
    private StageDetailBean stageDetail;
    private String orderId;
    /**
     * Installment number sent as periodTime; it is 1 when the Intent lacks the extra.
     */
    private int periodIndex;
    /**
     * Number of installments already paid. The pay area appears only for installment hasPayTimes +
     * 1, and the value is forwarded to PayActivity under the key "HasPayTime".
     */
    private int hasPayTimes;
    public GifLoadingDialog loadingDialog;
    /**
     * When true, the pay button shows an automatic-deduction notice instead of starting a payment.
     */
    private boolean zhongAnAuth;

    @Override
    public String getPageName() {
        // Uses the title text as the page name, or an empty string while the views are not bound.
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenqi_bill_detail);
        ButterKnife.bind(this);

        // The dialog must exist before onResume runs, because loadStageDetail calls show() on it
        // without a null check.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        initTitle();

        // Missing extras fall back to installment 1, zero paid installments and no auth.
        periodIndex = getIntent().getIntExtra("qishu", 1);
        orderId = getIntent().getStringExtra("orderNumber");
        hasPayTimes = getIntent().getIntExtra("HasPayTimes", 0);
        zhongAnAuth = getIntent().getBooleanExtra("isZhongAnAuth", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including after PayActivity
        // finishes, so the status shown matches the server's current state.
        loadStageDetail();
    }

    /**
     * The same JSON of orderId, keyWord "2" and periodTime is both signed and sent as bizContent.
     * The dialog is dismissed on success and on error. A toast with the server message appears
     * only when bizContent exists but does not parse into a StageDetailBean; a missing bizContent
     * leaves the screen unchanged.
     */
    private void loadStageDetail() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("keyWord", "2");
        // Converts the int to text, e.g. 3 becomes "3".
        params.put("periodTime", periodIndex + "");

        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.rent.plan")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(params)))
                .addParams("bizContent", JsonUtils.toJson(params))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null) {
                            Logger.logJson("StageBillDetail", oriBean.getBizContent(),"分期详情");
                        }
                        if (oriBean != null && oriBean.getBizContent() != null) {
                            stageDetail = JsonUtils.fromJson(oriBean.getBizContent(), StageDetailBean.class);
                            if (stageDetail != null) {
                                showStageDetail();
                            } else {
                                ToastUtils.showToast(StageBillDetail.this, oriBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fills the rows shared by all states first, then picks a branch by status: 0, 1 and 2 each
     * have their own branch, and every other value takes the final else.
     */
    private void showStageDetail() {
        int state = stageDetail.getStatus();
        orderNumber.setText("" + stageDetail.getOrderNo());
        // Renders current/total with only the current number colored. For example, periodTime 3
        // and leaseTerm 12 show "3/12" with the 3 in blue.
        String periodStr = "<font color=\'#00b1ff\'>" + stageDetail.getPeriodTime() + "</font>/" + stageDetail.getLeaseTerm();
        zq.setText(Html.fromHtml(periodStr));
        monthMoney.setText("¥" + stageDetail.getRentAmount());
        baozhangMoney.setText("¥" + stageDetail.getInsurancePrice());
        // The row is hidden only when the text is exactly "0.00"; a value such as "0" still shows
        // the row.
        if (stageDetail.getDerateAmount().equals("0.00")) {
            rlWeiyue.setVisibility(View.GONE);
        } else {
            weiyuePrice.setText("¥" + stageDetail.getDerateAmount());
        }
        // Hidden by default. Only the unpaid branches can show it again, and only for the next
        // installment due.
        llPay.setVisibility(View.GONE);
        if (state == 0) {   //待支付
            llWaitpay.setVisibility(View.VISIBLE);
            llOver.setVisibility(View.GONE);
            stateDes.setText("待支付");
            stateDes1.setVisibility(View.GONE);
            totalPrice.setText("¥" + stageDetail.getPrice());
            // Keeps the text before the first space, or the whole string if there is no space.
            String[] time = stageDetail.getRepaymentDate().split(" ");
            shouldPayTime.setText(time[0]);

            // With hasPayTimes 2, only installment 3 shows the pay area; earlier and later
            // installments stay read-only.
            if (stageDetail.getPeriodTime()==hasPayTimes+1){
                llPay.setVisibility(View.VISIBLE);
            }
        } else if (state == 1) { //已支付
            llWaitpay.setVisibility(View.GONE);
            llOver.setVisibility(View.VISIBLE);
            stateDes.setText("已完成");
            // Only the paid state changes the label background; the other states keep the layout's
            // default.
            stateDes.setBackgroundResource(R.drawable.bg_text_03_blue);
            stateDes1.setVisibility(View.GONE);
            // Same "0.00" rule as the derate row. Any other value is shown prefixed with a minus
            // sign.
            if (stageDetail.getDiscountPrice().equals("0.00")) {
                rlCard.setVisibility(View.GONE);
            } else {
                cardPrice.setText("-¥" + stageDetail.getDiscountPrice());
            }
            shijiPay.setText("¥" + stageDetail.getPrice());
            // The paid date comes from getCreated, trimmed at the first space like the repayment
            // date.
            String[] time = stageDetail.getCreated().split(" ");
            payTime.setText(time[0]);
            llPay.setVisibility(View.GONE);
        } else if (state == 2) { //逾期
            stateDes.setText("已逾期");
            stateDes1.setVisibility(View.VISIBLE);
            llWaitpay.setVisibility(View.VISIBLE);
            llOver.setVisibility(View.GONE);
            totalPrice.setText("¥" + stageDetail.getPrice());
            String[] time = stageDetail.getRepaymentDate().split(" ");
            shouldPayTime.setText(time[0]);
            if (stageDetail.getPeriodTime()==hasPayTimes+1){
                llPay.setVisibility(View.VISIBLE);
            }
        } else {  //超期
            stateDes.setText("已超期");
            stateDes1.setVisibility(View.VISIBLE);
            llWaitpay.setVisibility(View.VISIBLE);
            llOver.setVisibility(View.GONE);
            totalPrice.setText("¥" + stageDetail.getPrice());
            String[] time = stageDetail.getRepaymentDate().split(" ");
            shouldPayTime.setText(time[0]);
            if (stageDetail.getPeriodTime()==hasPayTimes+1){
                llPay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the fixed title and hides the right-hand icon, which this screen does not use.
     */
    private void initTitle() {
        tvContent.setText("分期详情");
        ivRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left, R.id.go_pay, R.id.rl_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.go_pay:
                // With the flag set, only a dismissable notice appears and no network request is
                // made.
                if (zhongAnAuth){
                    BottomDialog.createBuilder(this)
                            .setDescription("您的分期账单会自动扣款，无需主动支付，请保证支付日当天绑定的银行卡内余额充足。")
                            .setRightButton("知道了", new DialogBuilder.OnButtonClickListener() {
                                @Override
                                public void onClick(BottomDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }else {
                    // Any exception while building the coupon request, such as stageDetail not yet
                    // being loaded, is logged and the tap does nothing further.
                    try {
                        checkCouponsAndPay();
                    }catch (Exception e){
                        Logger.log("StageBillDetail异常",e.toString());
                    }
                }
                break;
            case R.id.rl_help:
                launchActivity(this, HelpCenterActivity.class);
                break;
        }
    }

    /**
     * Asks for coupons with status "0" whose startPrice is the rent amount. If the response lists
     * at least one coupon usable now, it opens PayActivity; otherwise it pays the order number
     * directly. A network error only shows a toast and starts no payment.
     */
    private void checkCouponsAndPay() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        if (!TextUtils.isEmpty("" + stageDetail.getRentAmount(false))) {
            params.put("startPrice", stageDetail.getRentAmount(false) + "");
            Logger.log("优惠券的startPrice=",stageDetail.getRentAmount(false)+"");
        }

        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.conpon.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(params)))
                .addParams("bizContent", JsonUtils.toJson(params))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(StageBillDetail.this, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.log("StageBillDetail", response);
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null && oriBean.bizContent != null) {
                            CouponBean couponBean = JsonUtils.fromJson(oriBean.bizContent, CouponBean.class);
                            // Only a non-empty "now" list counts as having coupons; a null or
                            // empty list falls through to direct payment.
                            if (couponBean != null && couponBean.getNow() != null && couponBean.getNow().size() > 0) {
                                //有优惠券
                                Intent intent = new Intent(StageBillDetail.this, PayActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("HasPayTime", hasPayTimes);
                                startActivity(intent);
                                return;
                            }

                        }
                        //无优惠券直接支付
                        AlipayManager.getInstance().requestPaySign(stageDetail.getOrderNo() + "", StageBillDetail.this,"");
                    }
                });
    }


}
