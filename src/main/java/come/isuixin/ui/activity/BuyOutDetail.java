/*
 * Shows the buyout details of one rental order and lets the user pay for the buyout. onCreate
 * binds the views, reads orderId from the launching intent and calls loadBuyoutDetail.
 * loadBuyoutDetail parses the response into the shared order field, and showOrder draws it. The
 * pay button hands orderId to AlipayOrderPayer and opens BuyoutSuccessActivity on success. The
 * calculate-way link opens a popup that reads order again to show the amount, so the popup keeps
 * its layout default until a load has succeeded.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OrderBuyoutBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.ParamBean;
import come.isuixin.ui.myview.FlowLayout;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.AlipayOrderPayer;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PopupPositioner;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.TokenManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BuyOutDetail extends BaseActivity {
    /**
     * Each view field is filled by BuyOutDetail_ViewBinding during ButterKnife.bind in onCreate
     * and set back to null by its unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.phonename)
    TextView detailPhonename;
    @BindView(R.id.detail_param)
    FlowLayout detailParam;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.guide_price)
    TextView guidePrice;
    @BindView(R.id.tx_left)
    TextView txLeft;
    @BindView(R.id.buyout_price)
    TextView buyoutPrice;
    @BindView(R.id.calculate_way)
    TextView calculateWay;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.month_rent)
    TextView monthRent;
    @BindView(R.id.surplus_month)
    TextView surplusMonth;
    @BindView(R.id.ll_surplus_rent)
    LinearLayout llSurplusRent;
    @BindView(R.id.tv_stage_weiyue)
    TextView tvStageWeiyue;
    @BindView(R.id.ll_stage_weiyue)
    LinearLayout llStageWeiyue;
    @BindView(R.id.tv_buyout)
    TextView tvBuyout;
    @BindView(R.id.ll_buyout)
    LinearLayout llBuyout;
    @BindView(R.id.tv_buyout_weiyue)
    TextView tvBuyoutWeiyue;
    @BindView(R.id.ll_buyout_weiyue)
    LinearLayout llBuyoutWeiyue;
    @BindView(R.id.tv_cover_deposit)
    TextView tvCoverDeposit;
    @BindView(R.id.ll_cover_deposit)
    LinearLayout llCoverDeposit;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.ll_paytime)
    LinearLayout llPaytime;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Created once in onCreate and reused for every load. It is shown before the request and
     * dismissed in both callbacks.
     */
    private GifLoadingDialog loadingDialog;
    /**
     * Taken from the launching intent's "orderId" extra. It is sent in bizContent and passed to
     * the payer and to the success screen. It is null if the extra is absent.
     */
    private String orderId;

    /**
     * Null until a response with code "10000" parses. It is set from the network callback and read
     * by showBuyoutPopup.
     */
    private OrderBuyoutBean order;

    /**
     * Returns the title text set by initTitle, or an empty string while the views are unbound.
     */
    @Override
    public String getPageName() {
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    /**
     * Requests the buyout details for orderId. The sign is computed over
     * bizJson, so bizContent must be sent as that exact string. The loading dialog is dismissed on
     * both paths; onError shows no message.
     */
    public void loadBuyoutDetail() {
        // The map holds only orderId, so bizJson is a JSON object with a single key.
        Map<String, Object> jsonRoot = new HashMap<>();
        jsonRoot.put("orderId", orderId);
        loadingDialog.show();
        String bizJson = JsonUtils.toJson(jsonRoot);
        // The timestamp parameter takes AppConstants.launchTime as it stands. The token is read
        // from TokenManager on each call.
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.buyout")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(bizJson))
                .addParams("bizContent", bizJson)
                .addParams("token", TokenManager.getInstance(BuyOutDetail.this).getToken())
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
                        // Code "10000" means success; any other code toasts the server message. An
                        // unparsable response, a missing bizContent or an unparsable order returns
                        // silently and leaves the layout defaults showing.
                        if (oriBean == null) {
                            return;
                        }
                        if (oriBean.getCode().equals("10000")) {
                            if (oriBean == null || oriBean.getBizContent() == null) {
                                return;
                            }
                            // The order arrives as a JSON string nested inside bizContent, so it
                            // is parsed a second time, into OrderBuyoutBean.
                            order = JsonUtils.fromJson(oriBean.getBizContent(), OrderBuyoutBean.class);
                            Logger.logJson(className, oriBean.getBizContent(), "买断详情");

                            if (order == null) {
                                return;
                            }
                            showOrder(order);
                        }else {
                            ToastUtils.showToast(BuyOutDetail.this,oriBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Fills every section from one order. Each optional row is hidden when its day count or amount
     * is zero; otherwise its text is set. The whole body sits in one try, so the first exception,
     * such as a null field or list, stops filling at that step. Views set before it keep their new
     * values, later ones keep the layout defaults, and only a log line records it.
     */
    private void showOrder(OrderBuyoutBean order) {

        try {
            Glide.with(this)
                    .load(order.getMainImg())
                    .into(img);

            detailPhonename.setText(order.getGoodsName());

            //机型参数
           List<ParamBean> saleAttributes = JsonUtils.fromJsonList(order.getSalesAttributes(), new TypeToken< List<ParamBean>>() {
            }.getType());
            // Cleared first so that a repeated load does not append a second set of tags.
            detailParam.removeAllViews();
            // One tag view is added per attribute, showing only its v value.
            for (int i = 0; i < saleAttributes.size(); i++) {
                addParamView(saleAttributes.get(i).getV());
            }
            guidePrice.setText("¥"+order.getMarkerPrice());

            //买断金额
            final String money = order.getBuyoutAmount();
            SpannableString spanString = new SpannableString("¥"+money);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The span ends at money.length()-1, but the string is one character longer than
            // money, so its last two characters stay unstyled. For "12.50" the text is "¥12.50" (6
            // chars) and the end is 4. "¥12." is bold at 23dip while "50" keeps the view's own
            // size.
            spanString.setSpan(styleSpan, 0, money.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // AbsoluteSizeSpan设置字体尺寸，true表示以dip为单位
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(23, true);
            spanString.setSpan(absoluteSizeSpan, 0, money.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            buyoutPrice.setText(spanString);

            //剩余租金
            if (order.getBuyoutSurplusTenancy()==0){
                llSurplusRent.setVisibility(View.GONE);
            }else {
                surplusMonth.setText(order.getBuyoutSurplusTenancy()+"个月");
                monthRent.setText("*¥"+order.getMonthlyRent()+"/月");
            }

            //分期逾期违约金
            if (order.getSurplusOverdueDays()==0){
                llStageWeiyue.setVisibility(View.GONE);
            }else {
                tvStageWeiyue.setText("¥"+order.getSurplusOverdueAmount()+"(共逾期"+order.getSurplusOverdueDays()+"天)");
            }

            //买断费
            tvBuyout.setText("¥"+order.getBuyrice());
            if (order.getBuyoutOverdueDays()==0){
                llBuyoutWeiyue.setVisibility(View.GONE);
            }else {
                tvBuyoutWeiyue.setText("¥"+order.getBuyoutPenaltyAmount()+"(逾期"+ order.getBuyoutOverdueDays()+"天)");
            }

            // Compared as text, so only the exact string "0.00" hides the deposit row; "0" would
            // still show as "¥0".
            if (order.getBuyoutDepositAmount().equals("0.00")){
                llCoverDeposit.setVisibility(View.GONE);
            }else {
                tvCoverDeposit.setText("¥"+order.getBuyoutDepositAmount());
            }

            // 已买断时隐藏底部支付栏，否则隐藏支付时间
            if (order.getBuyoutStatus()==2){

                // Status 2 with an empty or null pay time hides the time row as well as the bottom
                // bar.
                if (TextUtils.isEmpty(order.getBuyoutPayTime())){
                    llPaytime.setVisibility(View.GONE);
                }else {
                    tvPaytime.setText(order.getBuyoutPayTime());
                }
                llBottom.setVisibility(View.GONE);
            }else {
                llPaytime.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Logger.log("BuyOutDetail", e.toString());

        }

    }

    /**
     * Builds one small bordered tag for the FlowLayout, with 10sp text. Its padding is 3dip
     * horizontal and 1dip vertical, converted to pixels by DensityUtil. The TextView is created
     * with the application context, not the activity.
     */
    private void addParamView(String text) {
        int horizontalPadding = DensityUtil.dip2px(BuyOutDetail.this, 3.0f);
        int verticalPadding = DensityUtil.dip2px(BuyOutDetail.this, 1.0f);
        TextView textView = new TextView(getApplicationContext());
        textView.setTextSize(10);
        textView.setTextColor(getResources().getColor(R.color.black_mid));
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setBackgroundResource(R.drawable.k_black2);
        textView.setText(text);
        detailParam.addView(textView);
    }

    /**
     * Sets the fixed title and hides the right icon. The left icon stays and acts as the back
     * button in onViewClicked.
     */
    private void initTitle() {
        tvContent.setText("买断详情");
        ivRight.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyout);
        ButterKnife.bind(this);
        // The dialog must exist before loadBuyoutDetail shows it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(BuyOutDetail.this);
        }
        orderId = getIntent().getStringExtra("orderId");
        initTitle();
        // Set before loadBuyoutDetail, so the flag is already in place when showOrder adds tags.
        detailParam.setHasRemainSpace(true);

        // Runs on every onCreate, so a recreated activity requests the details again.
        loadBuyoutDetail();

    }


    /**
     * One handler serves the three clickable views wired up by the generated binding.
     */
    @OnClick({R.id.iv_left, R.id.go_pay, R.id.calculate_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.go_pay:
                // The empty third argument is passed as it stands. On success the success screen
                // gets the same orderId. This screen is not finished, so it stays beneath it.
                AlipayOrderPayer.getInstance().requestAliPay(orderId, BuyOutDetail.this, "", new AlipayOrderPayer.PayCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(BuyOutDetail.this, BuyoutSuccessActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showToast(BuyOutDetail.this, "支付失败");
                    }
                });
                break;
            case R.id.calculate_way:
                showBuyoutPopup();
                break;
        }
    }

    /**
     * Builds a new popup on each tap. The popup is placed by PopupPositioner relative to txLeft
     * and shifted 15dip to the right. While it shows, the window is dimmed to 0.4 alpha and txLeft
     * is disabled; the dismiss listener restores both.
     */
    private void showBuyoutPopup() {

        View buyoutView = View.inflate(BuyOutDetail.this, R.layout.buyout_money, null);

        final PopupWindow popupWindow = new PopupWindow(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(buyoutView);
        // Focusable, so the popup receives key events while it is shown.
        popupWindow.setFocusable(true);
        //设置弹出框可触摸
        popupWindow.setTouchable(true);
        // 点击弹窗外不隐藏自身
        popupWindow.setOutsideTouchable(false);
        // Gives the popup window a background drawable; ColorDrawable's default color is
        // transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Both position callbacks are empty; only the returned x and y are used.
        int[] popupXY = PopupPositioner.computeLocation(txLeft, buyoutView, new PopupPositioner.PositionListener() {
            @Override
            public void locationUp() {

            }

            @Override
            public void locationDown() {

            }
        });
        popupXY[0] = popupXY[0] + DensityUtil.dip2px(BuyOutDetail.this, 15.0f);
        popupWindow.showAtLocation(txLeft, Gravity.START | Gravity.TOP, popupXY[0], popupXY[1]);

        TextView tvValue = buyoutView.findViewById(R.id.tv_value);
        // Without a loaded order, the popup keeps its layout's default value text. Otherwise it
        // uses the same span bounds as showOrder.
        if (order!=null){
            final String money = order.getBuyoutAmount();
            SpannableString spanString = new SpannableString("¥"+money);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spanString.setSpan(styleSpan, 0, money.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // AbsoluteSizeSpan设置字体尺寸，true表示以dip为单位
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(23, true);
            spanString.setSpan(absoluteSizeSpan, 0, money.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvValue.setText(spanString);
        }

        // Checked after showAtLocation, so the dimming happens only when the popup actually
        // appeared.
        if (popupWindow.isShowing()) {
            // 弹出时背景变暗
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
            txLeft.setEnabled(false);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                txLeft.setEnabled(true);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }



}
