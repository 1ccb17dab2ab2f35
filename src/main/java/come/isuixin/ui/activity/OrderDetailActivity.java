/*
 * Shows one rental order and offers only the actions its current status allows. onCreate reads the
 * order id from the intent, and loadOrder has OrderDetailPresenter fetch the order. The presenter
 * hands the result back through onResult, which sets isInstallmentPlan and calls bindOrderData to
 * fill the views, pick the visible buttons and record buyoutAction and returnAction. onResume
 * repeats the fetch, so every return to the page rebinds it. Clicks either open other screens
 * based on that bound state or send signed gateway requests (cancel, relation check, order count).
 * Results from the external authorization flow arrive through a broadcast receiver registered in
 * onStart.
 */
package come.isuixin.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.ExtraKeys;
import come.isuixin.MyApp;
import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.GoodsReceipBean;
import come.isuixin.model.bean.OrderDBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.ParamBean;
import come.isuixin.presenter.OrderDetailPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.CenterDialog;
import come.isuixin.ui.myview.FlowLayout;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.AlipayManager;
import come.isuixin.util.AuthFlowNavigator;
import come.isuixin.util.AuthorizeManager;
import come.isuixin.util.ConfirmDialog;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PopupPositioner;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;
import come.isuixin.dialog.BottomDialog;
import come.isuixin.dialog.DialogBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements ResultCallback so that OrderDetailPresenter can deliver the loaded order through
 * onResult.
 */
public class OrderDetailActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.detail_param)
    FlowLayout detailParam;
    @BindView(R.id.detail_phonename)
    TextView detailPhonename;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.ll_mingxi)
    LinearLayout llMingxi;
    @BindView(R.id.rent_time)
    TextView rentTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.rent_price)
    TextView rentPrice;
    @BindView(R.id.danhao)
    TextView danhao;
    @BindView(R.id.detail_pay)
    TextView detailPay;
    @BindView(R.id.detail_cancel)
    TextView detailCancel;
    @BindView(R.id.detail_buyout)
    TextView detailBuyout;
    @BindView(R.id.detail_return)
    TextView detailReturn;
    @BindView(R.id.detail_renzheng)
    TextView detailRenzheng;
    @BindView(R.id.detail_desc)
    TextView detailDesc;
    @BindView(R.id.order_des)
    TextView orderDes;
    @BindView(R.id.service_protocal)
    TextView serviceProtocal;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.qy_price)
    TextView qyPrice;
    @BindView(R.id.bz_price)
    TextView bzPrice;
    @BindView(R.id.dj_price)
    TextView djPrice;
    @BindView(R.id.detail_qi)
    LinearLayout detailQi;
    @BindView(R.id.ll_dj)
    LinearLayout llDj;
    /**
     * A new dialog is stored here by each showCancelDialog call. cancelOrder's callbacks dismiss
     * whatever dialog is stored, so it must be assigned before cancelOrder runs.
     */
    private CenterDialog cancelDialog;
    /**
     * Created once in onCreate and passed to the presenter, so the presenter and this screen share
     * one loading indicator.
     */
    public GifLoadingDialog loadingDialog;

    @BindView(R.id.detail_mingxi)
    TextView detailMingxi;
    @BindView(R.id.scroll_layout)
    ScrollView scrollLayout;

    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    @BindView(R.id.haspay_times)
    TextView haspayTimes;
    @BindView(R.id.ll_huodan)
    LinearLayout llHuodan;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.ll_name)
    LinearLayout llName;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * Stays null until the first onResult. Most click handlers and gateway calls read it without a
     * null check, so they can only run after a load has bound the page.
     */
    private OrderDBean orderDetail;
    /**
     * Taken from the "orderId" intent extra. It is the key for every presenter reload and is
     * forwarded to the bill, buyout and return screens.
     */
    private String orderId;
    private IntentFilter orderFilter;
    /**
     * Holds -1 when no buyout button applies. bindOrderData sets it to 110, 111 or 112, and
     * onViewClicked ignores clicks for any other value.
     */
    private int buyoutAction = -1;
    /**
     * Holds -1 when no return button applies. bindOrderData sets 210, which opens FmsInfo, or 211,
     * which opens ReturnDetail.
     */
    private int returnAction = -1;
    private OrderDetailPresenter presenter;
    /**
     * Set in onResult from planStatus == 1. It changes the overdue text, sends HasPayTime as 20,
     * picks BigBillActivity over StageBillActivity and hides the buyout and return buttons.
     */
    private boolean isInstallmentPlan;

    @BindView(R.id.detail_see_fenqi)
    TextView seeFenqi;

    /**
     * Adds one small bordered label per sales attribute to the FlowLayout. Padding is 3dp
     * horizontally and 1dp vertically, converted to pixels through DensityUtil for this screen's
     * density.
     */
    private void addParamTag(String s) {
        TextView tv = new TextView(getApplicationContext());
        tv.setTextSize(10);
        tv.setTextColor(getResources().getColor(R.color.black_mid));
        tv.setPadding(DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 1), DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 1));
        tv.setBackgroundResource(R.drawable.k_black2);
        tv.setText(s);
        detailParam.addView(tv);
    }

    /**
     * 授权方式为4时账单自动扣款，isShowHit 为 true 时弹出提示
     */
    private boolean checkInstallmentAuth(boolean isShowHit) {
        // The result is true only when the order has a relation object whose authMethod is 4. A
        // missing relation gives false without any error.
        boolean need = false;
        if (orderDetail.getOrderRelation() != null) {
            if (orderDetail.getOrderRelation().getAuthMethod() == 4) {
                need = true;
            }
        }
        // Pay handlers call this with true and stop when it returns true, so manual payment is
        // replaced by the notice. The bill-screen click passes false to read the flag silently.
        if (need && isShowHit) {
            // The dialog's only button dismisses it and has no other effect.
            BottomDialog dialog = BottomDialog.createBuilder(OrderDetailActivity.this)
                    .setDescription("您的分期账单会自动扣款，无需主动支付，请保证支付日当天绑定的银行卡内余额充足。")
                    .setRightButton("知道了", new DialogBuilder.OnButtonClickListener() {

                        @Override
                        public void onClick(BottomDialog dlg) {
                            dlg.dismiss();
                        }
                    })
                    .build();
            dialog.show();
        }

        return need;
    }

    /**
     * An empty id skips the load and leaves presenter null. Because of that, onResume also never
     * reloads.
     */
    private void loadOrder() {
        if (!TextUtils.isEmpty(orderId)) {
            loadingDialog.show();
            // The presenter gets this activity both as context and as the ResultCallback, and it
            // reuses the loading dialog shown just above.
            presenter = new OrderDetailPresenter(this, this, loadingDialog);
            presenter.loadOrderDetail(orderId);
        }
    }

    /**
     * Runs from the "去授权" button on status 11. It checks the server-side relation state for this
     * order before choosing the next screen.
     */
    private void checkRelation() {
        Map<String, String> map = new HashMap<>();
        // Without an order number no request is sent. Only a toast is shown.
        if (TextUtils.isEmpty(orderDetail.getOrderNo())) {
            ToastUtils.showToast(this, "订单号为空");
            return;
        }
        // The same JSON string built from this map is both signed and sent as bizContent, so any
        // change to the map affects both values in step.
        map.put("orderNo", orderDetail.getOrderNo());
        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.relation.check")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(OrderDetailActivity.this, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OriBean bean = JsonUtils.fromJson(response, OriBean.class);
                        // Code "40025" opens ConfirmOrderActivity for this order number with from
                        // = "ViewVisebal". Code "10000" asks AuthorizeManager for the
                        // authorization URL. A null bean or any other code shows a failure toast.
                        if (bean != null && bean.getCode().equals("40025")) {
                            Intent intent = new Intent(OrderDetailActivity.this, ConfirmOrderActivity.class);
                            intent.putExtra("orderId", "" + orderDetail.getOrderNo());
                            intent.putExtra("from", "ViewVisebal");
                            startActivity(intent);
                        } else if (bean != null && bean.getCode().equals("10000")) {
                            AuthorizeManager.getInstance().requestAuthorizeUrl(orderDetail.getOrderNo(), OrderDetailActivity.this);
                        } else {
                            ToastUtils.showToast(OrderDetailActivity.this, "紧急联系人是否绑定成功获取失败");
                        }
                    }
                });
    }

    private void initTitle() {
        tvContent.setText("订单详情");
    }

    /**
     * Builds a price-breakdown popup anchored to llMingxi and dims the activity window while the
     * popup is open.
     */
    private void showPriceDetail() {
        final View popupView = View.inflate(this, R.layout.mingxi_dialog2, null);
        TextView payprice = popupView.findViewById(R.id.dialog_payprice);
        TextView monthRent = popupView.findViewById(R.id.dialog_monthrent);
        TextView insurance = popupView.findViewById(R.id.dialog_insurance);
        TextView yijia = popupView.findViewById(R.id.dialog_yijia);
        TextView discount = popupView.findViewById(R.id.dialog_discount);

        RelativeLayout rlInsurance = popupView.findViewById(R.id.rl_insurance);
        RelativeLayout rlYijia = popupView.findViewById(R.id.rl_yijia);
        RelativeLayout rlDiscount = popupView.findViewById(R.id.rl_discount);

        // Each optional row is hidden only when its price string is exactly "0.00". A value such
        // as "0" would still be shown as "¥0". The discount is shown with a leading minus sign.
        if (orderDetail != null) {
            payprice.setText("¥" + orderDetail.getFirstPrice());
            monthRent.setText("¥" + orderDetail.getMonthlyRent());
            if (orderDetail.getInsurancePrice().equals("0.00")) {
                rlInsurance.setVisibility(View.GONE);
            } else {
                insurance.setText("¥" + orderDetail.getInsurancePrice());
            }
            if (orderDetail.getPremiumPrice().equals("0.00")) {
                rlYijia.setVisibility(View.GONE);
            } else {
                yijia.setText("¥" + orderDetail.getPremiumPrice());
            }
            if (orderDetail.getDiscountPrice().equals("0.00")) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                discount.setText("-¥" + orderDetail.getDiscountPrice());
            }
        }

        final PopupWindow pw = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setContentView(popupView);
        // Focusable together with the empty ColorDrawable background lets the popup take input.
        // Outside touches are set not to dismiss it.
        pw.setFocusable(true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(false);
        pw.setBackgroundDrawable(new ColorDrawable());

        // PopupPositioner returns an offset and calls one of these callbacks. locationDown shows
        // the "up" layout and arrow, and locationUp shows the "down" pair, so only one arrow ever
        // points at the anchor.
        int[] location = PopupPositioner.computeLocation(llMingxi, popupView, new PopupPositioner.PositionListener() {
            @Override
            public void locationDown() {
                popupView.findViewById(R.id.ll_mingxi_up).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.iv_triangle_up).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.ll_mingxi_down).setVisibility(View.GONE);
                popupView.findViewById(R.id.iv_triangle_down).setVisibility(View.GONE);
            }

            @Override
            public void locationUp() {
                popupView.findViewById(R.id.ll_mingxi_up).setVisibility(View.GONE);
                popupView.findViewById(R.id.iv_triangle_up).setVisibility(View.GONE);
                popupView.findViewById(R.id.ll_mingxi_down).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.iv_triangle_down).setVisibility(View.VISIBLE);
            }
        });
        int[] anchorLocation = new int[2];
        llMingxi.getLocationOnScreen(anchorLocation);
        // Only the x offset is shifted by the anchor's screen x. The y value is passed on exactly
        // as the positioner returned it.
        location[0] = location[0] + anchorLocation[0];
        pw.showAtLocation(llMingxi, Gravity.TOP | Gravity.START, location[0], location[1]);
        // The window is dimmed to 0.4 alpha only if the popup actually appeared. The dismiss
        // listener below restores alpha to 1.
        if (pw.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().setAttributes(params);

            TextView firstPayUp = popupView.findViewById(R.id.pop_shouqi_money_up);
            TextView firstPayDown = popupView.findViewById(R.id.pop_shouqi_money_down);
            // Both first-payment labels are filled because the positioner callback has already
            // decided which of the two is visible.
            firstPayUp.setText("¥" + orderDetail.getFirstPrice());
            firstPayDown.setText("¥" + orderDetail.getFirstPrice());
        }
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Confirming calls cancelOrder and leaves the dialog open. The dialog closes only when the
     * request's reply or error arrives.
     */
    private void showCancelDialog() {
        View cancelView = View.inflate(this, R.layout.cancel_order, null);
        cancelDialog = new CenterDialog(OrderDetailActivity.this, cancelView);
        cancelView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        cancelView.findViewById(R.id.no_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    /**
     * Sends a signed cancel request. The bizContent key is "orderId" but its value is the order
     * number.
     */
    private void cancelOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderDetail.getOrderNo());
        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.cancel")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only closes the dialog, with no message to the user.
                        cancelDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelDialog.dismiss();
                        Logger.log("CancelOrder", response);
                        OriBean bean = JsonUtils.fromJson(response, OriBean.class);
                        if (bean != null) {
                            // On "10000" the order is reloaded through the same presenter, so
                            // bindOrderData redraws the page with the cancelled status. Any other
                            // code shows the server's message. A null bean shows nothing.
                            if (bean.getCode().equals("10000")) {
                                ToastUtils.showToast(OrderDetailActivity.this, "订单取消成功");
                                presenter.loadOrderDetail(orderId);
                            } else {
                                ToastUtils.showToast(OrderDetailActivity.this, bean.getMsg());
                            }
                        }
                    }
                });
    }

    private void bindOrderData() {
        // Runs on every load, including the reload from onResume and after a cancel. resetViews
        // only hides the action views and notes, so rows hidden here (name, phone, address,
        // instalments, deposit) stay hidden on later binds.
        resetViews();
        // The product image loads only when goods, its main-image info and that info's address are
        // all present. Glide is given the application context.
        if (orderDetail.getGoods() != null) {
            if (orderDetail.getGoods().getMainImgInfoDto() != null) {
                if (orderDetail.getGoods().getMainImgInfoDto().getAddress() != null) {
                    Glide.with(MyApp.getContext()).load(orderDetail.getGoods().getMainImgInfoDto().getAddress()).into(img);
                }
            }
        }
        // salesAttributes is a JSON list of ParamBean, and each value becomes one tag. The layout
        // is cleared first so that reloads do not duplicate the tags.
        if (!TextUtils.isEmpty(orderDetail.getSku().getSalesAttributes())) {
            List<ParamBean> paramList = JsonUtils.fromJsonList(orderDetail.getSku().getSalesAttributes(),
                    new TypeToken<List<ParamBean>>() {
                    }.getType());
            detailParam.removeAllViews();
            for (int i = 0; i < paramList.size(); i++) {
                addParamTag(paramList.get(i).getV());
            }
        }

        if (orderDetail.getGoods() != null) {
            detailPhonename.setText(orderDetail.getGoods().getGoodsName());
        }
        orderNum.setText(orderDetail.getOrderNo() + "");
        if (null != (orderDetail.getCreated())) {
            createTime.setText(orderDetail.getCreated());
        }
        // The lease term is shown with a months suffix, e.g. 12 becomes "12个月".
        rentTime.setText(orderDetail.getLeaseTerm() + "个月");
        if (TextUtils.isEmpty(orderDetail.getLinkMan())) {
            llName.setVisibility(View.GONE);
        } else {
            name.setText(orderDetail.getLinkMan());
        }
        if (TextUtils.isEmpty(orderDetail.getPhone())) {
            llPhone.setVisibility(View.GONE);
        } else {
            phoneNumber.setText(orderDetail.getPhone());
        }
        if (TextUtils.isEmpty(orderDetail.getAddress() + "")) {
            llAddress.setVisibility(View.GONE);
        } else {
            address.setText(orderDetail.getAddress());
        }

        qyPrice.setText("¥" + orderDetail.getMarkerPrice());
        bzPrice.setText("¥" + orderDetail.getInsurancePrice());
        rentPrice.setText("¥" + orderDetail.getMonthlyRent() + "/月");
        djPrice.setText("¥" + orderDetail.getDeposit());

        // When no periods have been paid, the paid-periods row is hidden. Otherwise it reads, for
        // example, "3期".
        if (orderDetail.getHasPayTimes() == 0) {
            detailQi.setVisibility(View.GONE);
        } else {
            haspayTimes.setText(orderDetail.getHasPayTimes() + "期");
        }

        // The status is turned into text so that the branches below compare strings; for example,
        // status 12 becomes "12".
        String orderStatus = orderDetail.getStatus() + "";
        int buyoutStatus = orderDetail.getBuyoutReturnStatus(); //回购状态，决定是否显示“买断”和“归还”
        int returnStatus = orderDetail.getPhoneReturnStatus(); //归还信息状态
        int damageType = orderDetail.getDamageType();
        int ownerBuyoutStatus = -1;             //申请买断后的状态
        if (orderDetail.getOrderBuyout() != null) {
            ownerBuyoutStatus = orderDetail.getOrderBuyout().getBuyoutStatus();
        }
        // 授权方式
        int authMethod = -1;
        // With no relation, authMethod stays -1. The buyout and return buttons for statuses 8 and
        // 9 need 0 or 1, so they never appear in that case.
        if (orderDetail.getOrderRelation() != null) {
            authMethod = orderDetail.getOrderRelation().getAuthMethod();
        }

        // Status "0": certification is pending. The button runs queryOrderCount before the auth
        // flow starts, and cancelling is offered.
        if (orderStatus.equals("0")) {

            detailRenzheng.setText("去认证");
            orderState.setText("待认证");
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("您的商品已经预订，请前往完成认证");
            detailRenzheng.setVisibility(View.VISIBLE);
            detailCancel.setVisibility(View.VISIBLE);
            detailRenzheng.setTextColor(getResources().getColor(R.color.blue));
            detailRenzheng.setBackgroundResource(R.drawable.k_juhong);

            detailRenzheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryOrderCount();

                }
            });
        } else if (orderStatus.equals("1")) {

            // Status "1" and status "3" bind the same pay button. They differ only in the status
            // text.
            orderState.setText("预约成功，请前往支付首期");
            llMingxi.setVisibility(View.VISIBLE);
            payPrice.setText("¥" + orderDetail.getFirstPrice());
            detailPay.setTextColor(getResources().getColor(R.color.red_syx));
            detailPay.setBackgroundResource(R.drawable.k_red);
            detailCancel.setVisibility(View.VISIBLE);
            detailPay.setVisibility(View.VISIBLE);
            detailPay
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A payment first passes the auth-method check. If isFirstBillIs is 1,
                            // a payment signature is requested directly. Otherwise PayActivity
                            // opens with the order number and the paid-period count.
                            if (checkInstallmentAuth(true)) {
                                return;
                            }
                            if (orderDetail.getIsFirstBillIs() == 1) {
                                AlipayManager.getInstance().requestPaySign(
                                        "" + orderDetail.getOrderNo(), OrderDetailActivity.this, "");
                            } else {
                                Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                                intent.putExtra("orderId", orderDetail.getOrderNo());
                                intent.putExtra("HasPayTime", orderDetail.getHasPayTimes());
                                startActivity(intent);
                            }
                        }
                    });
        } else if (orderStatus.equals("2")) {
            // Statuses "2", "4" and "10" are final. They only show text and leave every action
            // button hidden by resetViews.
            orderState.setText("已驳回");
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("很遗憾，您的信用评级未达标，请联系客服");

        } else if (orderStatus.equals("3")) {

            orderState.setText("审核通过，请前往支付首期");
            detailPay.setVisibility(View.VISIBLE);
            detailCancel.setVisibility(View.VISIBLE);
            llMingxi.setVisibility(View.VISIBLE);
            payPrice.setText("¥" + orderDetail.getFirstPrice());
            detailPay.setTextColor(getResources().getColor(R.color.red_syx));
            detailPay.setBackgroundResource(R.drawable.k_red);
            detailPay
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkInstallmentAuth(true)) {
                                return;
                            }
                            if (orderDetail.getIsFirstBillIs() == 1) {
                                AlipayManager.getInstance().requestPaySign(
                                        "" + orderDetail.getOrderNo(), OrderDetailActivity.this, "");
                            } else {
                                Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                                intent.putExtra("orderId", orderDetail.getOrderNo());
                                intent.putExtra("HasPayTime", orderDetail.getHasPayTimes());
                                startActivity(intent);
                            }
                        }
                    });
        } else if (orderStatus.equals("4")) {
            orderState.setText("已取消");
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("您的订单已取消，如有需要请重新下单");

        } else if (orderStatus.equals("5")) {
            // Statuses "5", "6" and "12" show the bill link and the shipping note. Only "6" and
            // "12" also reveal topLayout.
            orderState.setText("支付成功，立即发货");
            seeFenqi.setVisibility(View.VISIBLE);
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("系统加速发货中，请保持电话通畅哦！");
        } else if (orderStatus.equals("6")) {
            orderState.setText("待审核,请保持手机畅通");
            topLayout.setVisibility(View.VISIBLE);
            seeFenqi.setVisibility(View.VISIBLE);
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("系统加速发货中，请保持电话通畅哦！");
        } else if (orderStatus.equals("12")) {
            orderState.setText("审核通过,1-2个工作日内发货");
            topLayout.setVisibility(View.VISIBLE);
            seeFenqi.setVisibility(View.VISIBLE);
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("系统加速发货中，请保持电话通畅哦！");
        } else if (orderStatus.equals("7")) {
            orderState.setText("已发货，请准备身份证原件及复印件");
            topLayout.setVisibility(View.VISIBLE);
            seeFenqi.setVisibility(View.VISIBLE);
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("您的订单已发货，请保持电话通畅哦！");
            // The waybill row appears only when a waybill number exists. The underline marks it as
            // tappable, and a tap opens tracking through onViewClicked.
            if (!TextUtils.isEmpty(orderDetail.getWaybillNo())) {
                llHuodan.setVisibility(View.VISIBLE);
                danhao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);    //下划线
                danhao.setText(orderDetail.getDeliveryTypeName() + orderDetail.getWaybillNo());
            } else {
                return;
            }
        } else if (orderStatus.equals("9")) {
            // A return status of 3 takes precedence over a completed buyout, so an order with both
            // shows "已归还".
            if (returnStatus == 3) {
                orderState.setText("已归还");
            } else if (ownerBuyoutStatus == 2) {
                orderState.setText("已买断");
            } else {
                orderState.setText("已完成");
            }
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("您的订单已完成，如有需要请重新下单");
            // Completed orders hide the paid-periods and deposit rows.
            detailQi.setVisibility(View.GONE);
            llDj.setVisibility(View.GONE);
            //正常订单
            if (!isInstallmentPlan) {
                // For ordinary orders with authMethod 0 or 1: buyoutStatus 3 shows buyout details
                // (112), 5 shows return details (211), and 7 shows both. Any other value returns
                // before the closing note is shown.
                if (authMethod == 0 || authMethod == 1) {
                    seeFenqi.setVisibility(View.VISIBLE);
                    if (buyoutStatus == 3) {
                        detailBuyout.setVisibility(View.VISIBLE);
                        buyoutAction = 112;
                        detailBuyout.setText("买断详情");
                    } else if (buyoutStatus == 5) {
                        detailReturn.setVisibility(View.VISIBLE);
                        returnAction = 211;
                        detailReturn.setText("归还详情");
                    } else if (buyoutStatus == 7) {
                        detailBuyout.setVisibility(View.VISIBLE);
                        buyoutAction = 112;
                        detailBuyout.setText("买断详情");
                        detailReturn.setVisibility(View.VISIBLE);
                        returnAction = 211;
                        detailReturn.setText("归还详情");
                    } else {
                        return;
                    }
                    orderDes.setVisibility(View.VISIBLE);
                    orderDes.setText("归还成功，租赁服务已结束，期待与您的下次合作");
                }
            } else {
                // Plan orders never offer buyout or return.
                detailBuyout.setVisibility(View.GONE);
                detailReturn.setVisibility(View.GONE);
            }


        } else if (orderStatus.equals("8")) {

            orderState.setText("使用中");
            // Status "8" with unpaid bills shows the pay button. Plan orders get an overdue
            // warning; other orders get a count, e.g. 2 becomes "您有2笔分期待支付".
            if (orderDetail.getToBePaidNumber() > 0) {
                detailDesc.setVisibility(View.VISIBLE);
                if (isInstallmentPlan) {
                    detailDesc.setText("您的账单已严重逾期，请尽快支付！");
                } else {
                    detailDesc.setText("您有" + orderDetail.getToBePaidNumber() + "笔分期待支付");
                }
                detailPay.setVisibility(View.VISIBLE);
                detailPay.setTextColor(getResources().getColor(R.color.blue));
                detailPay.setBackgroundResource(R.drawable.k_juhong);
                seeFenqi.setVisibility(View.VISIBLE);
                detailPay
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkInstallmentAuth(true)) {
                                    return;
                                }
                                if (orderDetail.getIsFirstBillIs() == 1) {
                                    AlipayManager.getInstance().requestPaySign(
                                            "" + orderDetail.getOrderNo(), OrderDetailActivity.this, "");
                                } else {
                                    Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                                    intent.putExtra("orderId", orderDetail.getOrderNo());
                                    // Plan orders send 20 as HasPayTime instead of the paid-period
                                    // count.
                                    intent.putExtra("HasPayTime", isInstallmentPlan ? 20 : orderDetail.getHasPayTimes());
                                    startActivity(intent);
                                }
                            }
                        });
            } else {
                seeFenqi.setVisibility(View.VISIBLE);
            }
            //正常订单
            if (!isInstallmentPlan) {
                // For ordinary orders with authMethod 0 or 1: buyoutStatus 1 allows applying for
                // buyout (110); 2 allows immediate buyout (111) and shows a note; 4 allows
                // applying for buyout (110) or return (210); 5 shows return details (211) with a
                // note chosen by returnStatus; 6 shows both (211 and 111) with a note chosen by
                // damageType.
                if (authMethod == 0 || authMethod == 1) {
                    if (buyoutStatus == 1) {
                        detailBuyout.setVisibility(View.VISIBLE);
                        buyoutAction = 110;
                        detailBuyout.setText("申请买断");
                    } else if (buyoutStatus == 2) {
                        detailBuyout.setVisibility(View.VISIBLE);
                        buyoutAction = 111;
                        detailBuyout.setText("立即买断");
                        orderDes.setVisibility(View.VISIBLE);
                        orderDes.setText("已超过最晚归还时间。系统已将归还订单转为买断订单，请尽快结清买断款项");
                    } else if (buyoutStatus == 4) {
                        detailBuyout.setVisibility(View.VISIBLE);
                        buyoutAction = 110;
                        detailBuyout.setText("申请买断");
                        detailReturn.setVisibility(View.VISIBLE);
                        returnAction = 210;
                        detailReturn.setText("申请归还");
                    } else if (buyoutStatus == 5) {
                        detailReturn.setVisibility(View.VISIBLE);
                        returnAction = 211;
                        detailReturn.setText("归还详情");
                        orderDes.setVisibility(View.VISIBLE);
                        // For buyoutStatus 5, the note text is chosen by returnStatus 0, 1 or 3.
                        // Any other value returns and leaves the note area visible but without new
                        // text.
                        if (returnStatus == 0) {
                            orderDes.setText("您已申请归还！检测机构收到手机后会进行综合检测");
                        } else if (returnStatus == 1) {
                            orderDes.setText("请点击页面下方“归还详情”按钮查看归还明细,若有赔偿金请尽快完成支付！");
                        } else if (returnStatus == 3) {
                            orderDes.setText("请立即联系客服支付剩余赔偿金额，避免逾期产生额外费用");
                        } else {
                            return;
                        }
                    } else if (buyoutStatus == 6) {
                        detailReturn.setVisibility(View.VISIBLE);
                        returnAction = 211;
                        detailReturn.setText("归还详情");
                        detailBuyout.setVisibility(View.VISIBLE);
                        buyoutAction = 111;
                        detailBuyout.setText("立即买断");

                        orderDes.setVisibility(View.VISIBLE);
                        // For buyoutStatus 6, damageType 1 and 2 each choose a note text. Other
                        // values return after both buttons are already shown.
                        if (damageType == 1) {
                            orderDes.setText("您已经选择退回手机并进行买断处理，请尽快进行买断操作");
                        } else if (damageType == 2) {
                            orderDes.setText("您归还的物品不符合平台回收的最低标准，系统已关闭归还订单并转为买断处理。请尽快进行买断操作");
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }


                }
            } else {
                detailBuyout.setVisibility(View.GONE);
                detailReturn.setVisibility(View.GONE);
            }

        } else if (orderStatus.equals("10")) {
            orderState.setText("已退款");
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("很遗憾，您的订单已退款，如有疑问联系客服。");

        } else if (orderStatus.equals("11")) {
            // Status "11": authorization is pending. The button runs checkRelation, and cancelling
            // is offered.
            orderState.setText("待授权");
            detailDesc.setVisibility(View.VISIBLE);
            detailDesc.setText("您的商品已经预订，请前往完成授权");
            detailCancel.setVisibility(View.VISIBLE);
            detailRenzheng.setVisibility(View.VISIBLE);
            detailRenzheng.setText("去授权");
            detailRenzheng.setTextColor(getResources().getColor(R.color.blue));
            detailRenzheng.setBackgroundResource(R.drawable.k_juhong);

            detailRenzheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkRelation();
                }
            });
        }
    }

    // 显示之前需要隐藏界面，如果不隐藏，再次调用时对应的item会出来
    public void resetViews() {

        // Only these action views and the two notes are reset.
        llMingxi.setVisibility(View.GONE);
        // Every status branch in bindOrderData only makes these views visible, so this pass is
        // what hides buttons left over from the previous status.
        detailDesc.setVisibility(View.GONE);
        orderDes.setVisibility(View.GONE);
        llHuodan.setVisibility(View.GONE);
        detailPay.setVisibility(View.GONE);
        detailCancel.setVisibility(View.GONE);
        seeFenqi.setVisibility(View.GONE);
        detailRenzheng.setVisibility(View.GONE);
        detailReturn.setVisibility(View.GONE);
        detailBuyout.setVisibility(View.GONE);
    }

    /**
     * Requests the order count with empty bizContent, and the signature is computed over that same
     * empty string. The result decides whether certification for status 0 may start.
     */
    private void queryOrderCount() {
        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.count")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(""))
                .addParams("bizContent", "")
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged. The user sees no message.
                        Logger.logJson(className, e.toString(), "Exception两单");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.logJson(className, response, "两单");
                        OriBean bean = JsonUtils.fromJson(response, OriBean.class);
                        if (bean != null) {
                            // On "10000" the auth flow starts and the order number is stored under
                            // "orderId" in preferences. On "40008" the server message appears in a
                            // confirm dialog. Any other code shows a toast. A null bean is
                            // ignored.
                            if (bean.getCode().equals("10000")) {
                                AuthFlowNavigator.start(OrderDetailActivity.this);
                                PrefsUtils.put("orderId", orderDetail.getOrderNo());
                            } else if (bean.getCode().equals("40008")) {
                                ConfirmDialog dialog = new ConfirmDialog();
                                dialog.showConfirmDialog(OrderDetailActivity.this, false, 0, bean.getMsg(), true, false);
                            } else {
                                ToastUtils.showToast(OrderDetailActivity.this, bean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onResult(Object data) {
        // Only an OrderDBean result is handled; results of any other type are ignored. planStatus
        // 1 marks the order as an installment plan before binding, because bindOrderData reads
        // that flag.
        if (data instanceof OrderDBean) {
            orderDetail = (OrderDBean) data;
            if (orderDetail != null) {
                if (orderDetail.getPlanStatus() == 1) {
                    isInstallmentPlan = true;
                } else {
                    isInstallmentPlan = false;
                }
                bindOrderData();
            } else {
                ToastUtils.showToast(this, "数据为空");
            }
        }
    }

    /**
     * Returns the page title set in initTitle once views are bound, and an empty string before
     * that.
     */
    @Override
    public String getPageName() {
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail);
        // Views must be bound before initTitle and loadOrder touch them. The loading dialog must
        // exist before loadOrder shows it.
        ButterKnife.bind(this);
        initTitle();

        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        orderId = getIntent().getStringExtra("orderId");
        detailParam.setHasRemainSpace(true);
        loadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver that onStart registered through AuthFlowNavigator.
        unregisterReceiver(orderResultReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the page, so results from pay, buyout or return screens show
        // up. Without an order id there is no presenter and nothing to load.
        if (presenter != null) {
            presenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on the first start only; onDestroy releases it.
        if (orderFilter != null) return;
        orderFilter = new IntentFilter();
        orderFilter.addAction("com.zhima.orderNo");
        // The action string is the one the auth flow broadcasts its result on. The maximum
        // priority puts this receiver first among ordered-broadcast receivers.
        orderFilter.setPriority(Integer.MAX_VALUE);
        AuthFlowNavigator.registerResultReceiver(this, orderResultReceiver, orderFilter);
    }


    /**
     * Handles the result of the external authorization flow. The intent carries the result JSON,
     * an order number and an order id.
     */
    private BroadcastReceiver orderResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String resultJson = intent.getStringExtra("huojian_result");
            String orderNo = intent.getStringExtra("zmrz_orderNo");
            String broadcastOrderId = intent.getStringExtra("orderId");
            Logger.log("订单详情", orderNo + "  " + resultJson);
            OriBean oriBean = JsonUtils.fromJson(resultJson, OriBean.class);
            // Code "40007" shows a fixed failure dialog. Code "40016" with a bizContent is decided
            // by bindCode. Every other code reads the grade flag from bizContent.
            if (oriBean.getCode().equals("40007")) {
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.showConfirmDialog(OrderDetailActivity.this, false, 0, "芝麻认证失败", true, false);
            } else if (oriBean.getCode().equals("40016") && oriBean.bizContent != null) {
                GoodsReceipBean goodsReceipBean = JsonUtils.fromJson(oriBean.bizContent, GoodsReceipBean.class);

                // bindCode "3" opens SouQFailedActivity. Codes "0", "1", "2", "4", "5" and "7"
                // show the server's bindMsg. Any other bindCode does nothing.
                if (goodsReceipBean.getBindCode().equals("3")) {

                    Intent failedIntent = new Intent(OrderDetailActivity.this, SouQFailedActivity.class);
                    startActivity(failedIntent);
                } else if (goodsReceipBean.getBindCode().equals("0")
                        || goodsReceipBean.getBindCode().equals("1")
                        || goodsReceipBean.getBindCode().equals("2")
                        || goodsReceipBean.getBindCode().equals("4")
                        || goodsReceipBean.getBindCode().equals("5")
                        || goodsReceipBean.getBindCode().equals("7")) {
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.showConfirmDialog(OrderDetailActivity.this, false, 0, goodsReceipBean.getBindMsg(), true, false);

                }
            } else {
                GoodsReceipBean goodsReceipBean = JsonUtils.fromJson(oriBean.bizContent, GoodsReceipBean.class);
                // When getZmGrade is true, the broadcast's order id is stored in preferences and
                // ConfirmOrderActivity receives the raw result JSON. Otherwise the outcome is only
                // logged.
                if (goodsReceipBean.getZmGrade()) {
                    PrefsUtils.put("orderId", broadcastOrderId);
                    Intent confirmIntent = new Intent(OrderDetailActivity.this, ConfirmOrderActivity.class);
                    confirmIntent.putExtra("huojian_result", resultJson);

                    startActivity(confirmIntent);
                    Logger.log("订单详情", "已经跳转。");
                } else {
                    Logger.log("订单详情", "等级不够。");
                }
            }

        }
    };

    /**
     * ButterKnife routes clicks on these bound views here. Buttons that bindOrderData keeps hidden
     * cannot be tapped, so their cases depend on the last bind.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.detail_buyout, R.id.detail_return, R.id.detail_see_fenqi, R.id.detail_cancel, R.id.detail_pay, R.id.ll_mingxi, R.id.danhao, R.id.service_protocal})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_right:
                launchActivity(this, HelpCenterActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.detail_buyout:

                // All three action codes open BuyOutDetail with the same order id extra. The
                // default -1 returns without doing anything.
                if (buyoutAction == 110) {
                    intent = new Intent(OrderDetailActivity.this, BuyOutDetail.class);
                } else if (buyoutAction == 111) {
                    intent = new Intent(OrderDetailActivity.this, BuyOutDetail.class);
                } else if (buyoutAction == 112) {
                    intent = new Intent(OrderDetailActivity.this, BuyOutDetail.class);
                } else {
                    return;
                }
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.detail_return:

                // Code 210 opens FmsInfo with the close time and contract PDF URL when the order
                // is loaded. Code 211 opens ReturnDetail with the current status.
                if (returnAction == 210) {
                    intent = new Intent(OrderDetailActivity.this, FmsInfo.class);
                    intent.putExtra(ExtraKeys.ORDER_ID, orderId);
                    if (orderDetail != null) {
                        intent.putExtra("CLOSETIME", orderDetail.getCloseTime());
                        intent.putExtra("url", orderDetail.getPdfUrl());
                    }
                } else if (returnAction == 211) {
                    intent = new Intent(OrderDetailActivity.this, ReturnDetail.class);
                    intent.putExtra(ExtraKeys.ORDER_ID, orderId);
                    intent.putExtra("ORDERSTATE", orderDetail.getStatus());
                } else {
                    return;
                }
                startActivity(intent);
                break;
            case R.id.detail_cancel:
                showCancelDialog();
                break;
            case R.id.detail_see_fenqi:
                // Plan orders open BigBillActivity and others open StageBillActivity.
                // isZhongAnAuth carries the auth-method flag, which is checked without showing the
                // notice dialog.
                if (isInstallmentPlan) {
                    intent = new Intent(OrderDetailActivity.this, BigBillActivity.class);
                } else {
                    intent = new Intent(OrderDetailActivity.this, StageBillActivity.class);
                }
                intent.putExtra("orderId", orderId);
                intent.putExtra("isZhongAnAuth", checkInstallmentAuth(false));
                startActivity(intent);
                break;
            case R.id.detail_pay:
                // The same auth-method check as the bound pay listeners. A blank order number
                // shows a toast instead of requesting a payment signature.
                if (checkInstallmentAuth(true)) {
                    return;
                }
                if (!TextUtils.isEmpty(orderDetail.getOrderNo())) {
                    AlipayManager.getInstance().requestPaySign(orderDetail.getOrderNo(), this, "");
                } else {
                    ToastUtils.showToast(this, "订单id获取失败");
                }
                break;
            case R.id.ll_mingxi:
                showPriceDetail();
                break;
            case R.id.danhao:
                // Opens a parcel tracking page in WebViewActivity, passing the page address with
                // the waybill number in the "from" extra.
                if (!TextUtils.isEmpty(orderDetail.getWaybillNo())) {
                    intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("from", "http://www.sf-express.com/mobile/cn/sc/dynamic_function/waybill/waybill_query_by_billno.html?billno=" + orderDetail.getWaybillNo());
                    startActivity(intent);
                } else {
                    return;
                }
                break;
            case R.id.service_protocal:
                // When the order has a contract PDF, PdfActivity shows it. Otherwise
                // WebViewActivity loads the agreement page with the order number and token as
                // query parameters.
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getPdfUrl())) {
                    intent = new Intent(OrderDetailActivity.this, PdfActivity.class);
                    intent.putExtra("url", orderDetail.getPdfUrl());
                    intent.putExtra(ExtraKeys.ORDER_ID, orderDetail.getOrderNo());
                } else {
                    intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("from", AppConstants.websiteUrl + "agreement.html?orderNo=" + orderDetail.getOrderNo() + "&token=" + TokenManager.getInstance(this).getToken());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
