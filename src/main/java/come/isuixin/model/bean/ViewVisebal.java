/*
 * Binds one order row of a list: it fills the row holder with the order's goods name, attribute
 * labels and image, then shows, hides and wires the action buttons for the order's numeric status.
 * Clicks either open another activity with the order number as an extra, or send a gateway GET
 * request (cancel, contact check, order count) whose JSON reply decides the next screen or
 * message. The instance keeps the order, holder and activity it was built with. setStatus is
 * public and hides every button before choosing, so it can render the row again for another
 * status. The cost popup reads prices from the same order and dims the activity window until it is
 * dismissed.
 */
package come.isuixin.model.bean;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.dialog.BottomDialog;
import come.isuixin.dialog.DialogBuilder;
import come.isuixin.model.AppConstants;
import come.isuixin.ui.adapter.OrderAdapter;
import come.isuixin.ui.activity.BigBillActivity;
import come.isuixin.ui.activity.ConfirmOrderActivity;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.activity.OrderDetailActivity;
import come.isuixin.ui.activity.PayActivity;
import come.isuixin.ui.activity.StageBillActivity;
import come.isuixin.ui.fragments.orderfragment.IngFragment;
import come.isuixin.ui.myview.CenterDialog;
import come.isuixin.ui.myview.FlowLayout;
import come.isuixin.util.AlipayManager;
import come.isuixin.util.AuthFlowNavigator;
import come.isuixin.util.AuthorizeManager;
import come.isuixin.util.ConfirmDialog;
import come.isuixin.util.DateFormatter;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PopupPositioner;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One instance serves one row and is the shared click listener for four of that row's views. Its
 * methods read the order, holder and activity captured by the constructor rather than taking them
 * as parameters.
 */
public class ViewVisebal implements View.OnClickListener {
    /**
     * initView writes every looked-up view into this holder, and setStatus, setClick and
     * showDialog read the views back from it.
     */
    private OrderAdapter.OrderViewHolder mHolder;
    private View mView;
    private Activity mContext;
    private Order mOrder;
    /**
     * A new dialog is stored here each time showCancelDialog runs. The cancelOrder callbacks
     * dismiss whichever dialog the field holds when the reply arrives.
     */
    private CenterDialog cancelDialog;
    /**
     * Holds the last status given to setStatus, as text, so the branches compare strings such as
     * "12" rather than numbers.
     */
    private String mStatus;

    /**
     * True only when the order's plan status is 1. It picks BigBillActivity over
     * StageBillActivity, switches the status 8 text to the overdue message and sends 20 as
     * HasPayTime.
     */
    private boolean hasBigBill = false;

    /**
     * hasBigBill is set before initView runs, because setStatus, called from initView, reads it in
     * status 8 and in the see_fenqi click.
     */
    public ViewVisebal(OrderAdapter adapter, OrderAdapter.OrderViewHolder holder, View view, Activity mContext, Order order) {
        this.mHolder = holder;
        this.mView = view;
        this.mContext = mContext;
        this.mOrder = order;
        hasBigBill = mOrder != null && mOrder.getPlanStatus() == 1;
        // Any exception from initView or setClick is caught and logged, so one bad row does not
        // crash the list. If initView throws, setClick is skipped, and the four shared views get
        // no listener from this instance.
        try {
            initView();
            setClick();
        } catch (Exception e) {
            Logger.log("ViewVisebal异常", e.toString());
        }
    }

    private void initView() {
        mHolder.tvMingxi = mView.findViewById(R.id.mingxi);
        mHolder.llMingxi = mView.findViewById(R.id.ll_mingxi);
        mHolder.tvState = mView.findViewById(R.id.state);
        mHolder.tvDesc = mView.findViewById(R.id.desc);
        mHolder.tvPhoneName = mView.findViewById(R.id.phone_name);
        mHolder.flParam = mView.findViewById(R.id.param);
        mHolder.flParam.setHasRemainSpace(true);
        mHolder.tvShouqiMoney = mView.findViewById(R.id.shouqi_money);
        mHolder.ivImg = mView.findViewById(R.id.img);
        mHolder.tvPay = mView.findViewById(R.id.tv_pay);
        mHolder.tvSeeFenqi = mView.findViewById(R.id.see_fenqi);
        mHolder.tvOrderDetail = mView.findViewById(R.id.order_detail);
        mHolder.tvCancelOrder = mView.findViewById(R.id.cancel_order);
        mHolder.tvRenzheng = mView.findViewById(R.id.renzheng);
        mHolder.tvPhoneName.setText(mOrder.getGoodsName());
        mHolder.rlOrder = mView.findViewById(R.id.rl_order);
        mHolder.tvBuyoutDes = mView.findViewById(R.id.buyout_des);

        // The old labels are removed before adding, so binding again does not append the same
        // attributes twice, nor keep them for an order without attributes.
        mHolder.flParam.removeAllViews();
        // The attributes are a JSON array of ParamBean. Each element's getV() becomes one label,
        // added in array order.
        if (!TextUtils.isEmpty(mOrder.getSalesAttributes())) {
            List<ParamBean> salesAttributeslist = JsonUtils.fromJsonList(mOrder.getSalesAttributes(), new TypeToken<List<ParamBean>>() {
            }.getType());
            for (int i = 0; i < salesAttributeslist.size(); i++) {
                creatText(salesAttributeslist.get(i).getV());
            }
        }

        // The image loads only when image info is present. Otherwise ivImg is cleared, so it does
        // not keep the picture of the order it showed before.
        if (mOrder != null && mOrder.getImgInfo() != null) {
            // Glide loads the image address into ivImg.
            Glide.with(mContext).load(mOrder.getImgInfo().getAddress()).into(mHolder.ivImg);
        } else {
            Glide.clear(mHolder.ivImg);
            mHolder.ivImg.setImageDrawable(null);
        }

        setStatus(mOrder.getStatus() + "");
    }

    /**
     * Builds a 10sp label with 3dp horizontal and 1dp vertical padding, converted to pixels by
     * DensityUtil. It then appends the label to flParam, so labels appear in call order.
     */
    private void creatText(String txt) {
        TextView text = new TextView(mContext);
        text.setTextSize(10);
        text.setTextColor(mContext.getResources().getColor(R.color.black_mid));
        text.setPadding(DensityUtil.dip2px(mContext, 3), DensityUtil.dip2px(mContext, 1), DensityUtil.dip2px(mContext, 3), DensityUtil.dip2px(mContext, 1));
        text.setBackgroundResource(R.drawable.k_black2);
        text.setText(txt);
        mHolder.flParam.addView(text);
    }

    /**
     * tvState is the one view this reset leaves alone. A status that matches no branch therefore
     * keeps the state text the view already had, with all buttons hidden and the default colours
     * back.
     */
    public void setStatus(String status) {
        mStatus = status;
        mHolder.tvPay.setVisibility(View.GONE);
        mHolder.tvSeeFenqi.setVisibility(View.GONE);
        mHolder.tvOrderDetail.setVisibility(View.GONE);
        mHolder.tvCancelOrder.setVisibility(View.GONE);
        mHolder.llMingxi.setVisibility(View.GONE);
        mHolder.tvDesc.setVisibility(View.GONE);
        mHolder.tvBuyoutDes.setVisibility(View.GONE);
        mHolder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.black_deep));
        mHolder.tvRenzheng.setVisibility(View.GONE);
        mHolder.tvPay.setTextColor(mContext.getResources().getColor(R.color.black_mid));
        mHolder.tvPay.setBackgroundResource(R.drawable.k_black);
        mHolder.tvRenzheng.setTextColor(mContext.getResources().getColor(R.color.black_mid));
        mHolder.tvRenzheng.setBackgroundResource(R.drawable.k_black);
        mHolder.rlOrder.setBackgroundResource(R.drawable.bg_list_blue);

        Logger.log("订单状态index", mStatus);
        // Status codes are compared as strings, because mStatus is built as getStatus() + "". The
        // branches are not in numeric order: 12 sits between 6 and 7, and 23 comes last.
        if (mStatus.equals("0")) {
            mHolder.tvState.setText("待认证");
            mHolder.tvRenzheng.setText("去认证");
            // setOnClickListener replaces any earlier listener on tvRenzheng. A row shown again
            // under status 11 therefore runs only the contact check, not this one.
            mHolder.tvRenzheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkOrderCount();
                }
            });
            mHolder.tvCancelOrder.setVisibility(View.VISIBLE);
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvRenzheng.setVisibility(View.VISIBLE);
            mHolder.tvRenzheng.setTextColor(mContext.getResources().getColor(R.color.blue));
            mHolder.tvRenzheng.setBackgroundResource(R.drawable.k_juhong);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("您的商品已经预订，请前往完成认证");

        } else if (mStatus.equals("1")) {
            // Status 1 shows a red row and the first-payment amount in the tappable cost row,
            // which opens showDialog.
            mHolder.rlOrder.setBackgroundResource(R.drawable.bg_list_red);
            mHolder.tvState.setText("预约成功，请前往支付首期");
            mHolder.llMingxi.setVisibility(View.VISIBLE);
            mHolder.tvShouqiMoney.setText("¥" + mOrder.getFirstPrice());
            mHolder.tvPay.setTextColor(mContext.getResources().getColor(R.color.red_syx));
            mHolder.tvPay.setBackgroundResource(R.drawable.k_red);
            mHolder.tvCancelOrder.setVisibility(View.VISIBLE);
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvPay.setVisibility(View.VISIBLE);
            mHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the order uses auth method 4, an explanatory dialog is shown and no
                    // payment starts.
                    if (isZhongAnAuthMethod(true)) {
                        return;
                    }
                    // If getIsFirstBillIs() is 1, the payment is signed through AlipayManager with
                    // the order number as text. Any other value opens PayActivity with orderId and
                    // HasPayTime extras.
                    if (mOrder.getIsFirstBillIs() == 1) {
                        AlipayManager.getInstance().requestPaySign(mOrder.getOrderNo() + "", mContext, "");
                    } else {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("orderId", mOrder.getOrderNo());
                        intent.putExtra("HasPayTime", mOrder.getHasPayTimes());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (mStatus.equals("2")) {
            mHolder.tvState.setText("已驳回");
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("很遗憾，您的信用评级未达标，请联系客服");
        } else if (mStatus.equals("3")) {
            // Status 3 differs from status 1 only in its state text. The pay click follows the
            // same auth-method check and the same two payment paths.
            mHolder.rlOrder.setBackgroundResource(R.drawable.bg_list_red);
            mHolder.tvState.setText("审核通过，请前往支付首期");
            mHolder.tvPay.setVisibility(View.VISIBLE);
            mHolder.tvCancelOrder.setVisibility(View.VISIBLE);
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.llMingxi.setVisibility(View.VISIBLE);
            mHolder.tvShouqiMoney.setText("¥" + mOrder.getFirstPrice());
            mHolder.tvPay.setTextColor(mContext.getResources().getColor(R.color.red_syx));
            mHolder.tvPay.setBackgroundResource(R.drawable.k_red);
            mHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isZhongAnAuthMethod(true)) {
                        return;
                    }
                    if (mOrder.getIsFirstBillIs() == 1) {
                        AlipayManager.getInstance().requestPaySign(mOrder.getOrderNo() + "", mContext, "");
                    } else {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("orderId", mOrder.getOrderNo());
                        intent.putExtra("HasPayTime", mOrder.getHasPayTimes());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (mStatus.equals("4")) {
            // Statuses 2, 4, 9, 10 and 23 are end states. Each offers only the detail button and a
            // fixed description.
            mHolder.tvState.setText("已取消");
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("您的订单已取消，如有需要请重新下单");
        } else if (mStatus.equals("5")) {
            mHolder.tvState.setText("支付成功");
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            // From status 5 on, the instalment view is offered. Its click goes through the shared
            // onClick, not a listener set here.
            mHolder.tvSeeFenqi.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("我们会在1-2个工作日内联系您，请保持手机通畅");
        } else if (mStatus.equals("6")) {
            mHolder.tvState.setText("待审核,请保持手机畅通");
            mHolder.tvSeeFenqi.setVisibility(View.VISIBLE);
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            // The blue description colour does not persist into the next render, because setStatus
            // resets it to black_deep before any branch runs.
            mHolder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.blue));
            mHolder.tvDesc.setText("我们会在1-2个工作日内联系您，请保持手机畅通");
        } else if (mStatus.equals("12")) {
            mHolder.tvState.setText("审核通过,1-2个工作日内发货");
            mHolder.tvSeeFenqi.setVisibility(View.VISIBLE);
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.blue));
            mHolder.tvDesc.setText("收货时需提供身份证原件及正反面复印件");
        } else if (mStatus.equals("7")) {
            mHolder.tvState.setText("已发货，请准备身份证原件及复印件");
            mHolder.tvSeeFenqi.setVisibility(View.VISIBLE);
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.blue));
            mHolder.tvDesc.setText("收货时需提供身份证原件及正反面复印件");
        } else if (mStatus.equals("8")) {
            mHolder.tvState.setText("使用中");
            // The pay button and the description appear only while some instalments are unpaid.
            // For example, 3 unpaid and hasBigBill false gives "您有3笔分期待支付". With hasBigBill true,
            // the overdue warning replaces the count.
            if (mOrder.getToBePaidNumber() > 0) {
                mHolder.tvDesc.setVisibility(View.VISIBLE);
                if (hasBigBill) {
                    mHolder.tvDesc.setText("您的账单已严重逾期，请尽快支付！");
                } else {
                    mHolder.tvDesc.setText("您有" + mOrder.getToBePaidNumber() + "笔分期待支付");
                }
                mHolder.tvPay.setVisibility(View.VISIBLE);
                mHolder.tvSeeFenqi.setVisibility(View.VISIBLE);
                mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
                mHolder.tvPay.setTextColor(mContext.getResources().getColor(R.color.blue));
                mHolder.tvPay.setBackgroundResource(R.drawable.k_juhong);
                mHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isZhongAnAuthMethod(true)) {
                            return;
                        }
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("orderId", mOrder.getOrderNo());
                        // With hasBigBill true, PayActivity receives 20 instead of the order's own
                        // pay count.
                        intent.putExtra("HasPayTime", hasBigBill ? 20 : mOrder.getHasPayTimes());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mHolder.tvSeeFenqi.setVisibility(View.VISIBLE);
                mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            }

            // The return or buy-out deadline is shown only when a buy-out record exists and its
            // end time is non-empty. DateFormatter formats that end time before it is inserted
            // into the sentence.
            if (mOrder.getOrderBuyout() != null && !TextUtils.isEmpty(mOrder.getOrderBuyout().getOrderEndTime())) {
                mHolder.tvBuyoutDes.setVisibility(View.VISIBLE);
                String endTime = DateFormatter.formatDate(mOrder.getOrderBuyout().getOrderEndTime());
                mHolder.tvBuyoutDes.setText("请在" + endTime + "前完成归还或买断");
            }
        } else if (mStatus.equals("9")) {
            mHolder.tvState.setText("已完成");
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("您的订单已完成，如有需要请重新下单");
        } else if (mStatus.equals("10")) {
            mHolder.tvState.setText("已退款");
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("很遗憾，您的订单已退款，如有疑问请联系客服。");
        } else if (mStatus.equals("11")) {
            // Status 11 is pending authorization. Its action button runs checkEmergencyContact
            // instead of the order-count check.
            mHolder.tvState.setText("待授权");
            mHolder.tvRenzheng.setText("去授权");
            mHolder.tvRenzheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkEmergencyContact();
                }
            });
            mHolder.tvCancelOrder.setVisibility(View.VISIBLE);
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvRenzheng.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("您的商品已经预订，请前往完成授权");
            mHolder.tvRenzheng.setTextColor(mContext.getResources().getColor(R.color.blue));
            mHolder.tvRenzheng.setBackgroundResource(R.drawable.k_juhong);
            mHolder.llMingxi.setVisibility(View.GONE);
        } else if (mStatus.equals("23")) {
            mHolder.tvState.setText("已买断");
            mHolder.tvOrderDetail.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setVisibility(View.VISIBLE);
            mHolder.tvDesc.setText("您的订单已完成，如有需要请重新下单");
        }
    }

    /**
     * Returns true exactly when a non-null order has auth method 4, and false for a null order.
     * Pay handlers pass true, so a one-button bottom dialog is also shown. The instalment click
     * passes false and only forwards the flag.
     */
    private boolean isZhongAnAuthMethod(boolean showDialog) {
        if (mOrder != null && mOrder.getAuthMethod() == 4) {
            if (showDialog) {
                BottomDialog.createBuilder(mContext)
                        .setDescription("您的分期账单会自动扣款，无需主动支付，请保证支付日当天绑定的银行卡内余额充足。")
                        .setRightButton("知道了", new DialogBuilder.OnButtonClickListener() {
                            @Override
                            public void onClick(BottomDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * These four views share the id switch in onClick. tvPay and tvRenzheng get their own
     * listeners in setStatus instead.
     */
    private void setClick() {
        // These views get this instance as their listener only once, at construction. setStatus
        // later changes just their visibility.
        mHolder.tvSeeFenqi.setOnClickListener(this);
        mHolder.tvOrderDetail.setOnClickListener(this);
        mHolder.tvCancelOrder.setOnClickListener(this);
        mHolder.llMingxi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The view id alone picks the action, so any other id that reaches here does nothing.
        switch (v.getId()) {
            case R.id.order_detail:
                intent = new Intent(mContext, OrderDetailActivity.class);
                // Concatenation sends the order number as a String extra. A null number would
                // become the text "null".
                intent.putExtra("orderId", "" + mOrder.getOrderNo());
                mContext.startActivity(intent);
                break;
            case R.id.see_fenqi:
                // hasBigBill picks the bill screen. Both screens receive the same two extras.
                if (hasBigBill) {
                    intent = new Intent(mContext, BigBillActivity.class);
                } else {
                    intent = new Intent(mContext, StageBillActivity.class);
                }
                intent.putExtra("orderId", "" + mOrder.getOrderNo());
                intent.putExtra("isZhongAnAuth", isZhongAnAuthMethod(false));
                mContext.startActivity(intent);
                break;
            case R.id.ll_mingxi:
                showDialog();
                break;
            case R.id.cancel_order:
                showCancelDialog();
                break;
        }
    }


    /**
     * Each tap inflates a fresh layout and dialog. The cancel button leaves the dialog open while
     * the request runs, and both request callbacks close it.
     */
    private void showCancelDialog() {
        View dialogView = View.inflate(mContext, R.layout.cancel_order, null);
        cancelDialog = new CenterDialog(mContext, dialogView);
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        dialogView.findViewById(R.id.no_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    private void cancelOrder() {
        // The params map is serialized twice, once for the sign and once as bizContent. The sign
        // stays valid only while both calls yield the same JSON string.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", mOrder.getOrderNo());
        // The timestamp sent is AppConstants.launchTime, not the time of this request.
        OkHttpUtils.get().url(AppConstants.gatewayUrl).addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.cancel")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(params)))
                .addParams("bizContent", JsonUtils.toJson(params))
                .addParams("token", TokenManager.getInstance(mContext).getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelDialog.dismiss();
                ToastUtils.showToast(mContext, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                cancelDialog.dismiss();
                Logger.log("CancelOrder", response);
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                // Only code "10000" counts as success. The activity is then cast to OrderActivity
                // and fragment 0 to IngFragment to reload the list, so this row must be hosted
                // there. Other codes and unparseable bodies just close the dialog silently.
                if (oriBean != null && oriBean.getCode().equals("10000")) {
                    ToastUtils.showToast(mContext, "订单取消成功");
                    IngFragment fragment = (IngFragment) ((OrderActivity) mContext).getFragment(0);
                    fragment.loadData();
                }
            }
        });
    }

    private void checkEmergencyContact() {
        Map<String, Object> params = new HashMap<>();
        // An empty order number stops here with a message, before any request is built.
        if (TextUtils.isEmpty(mOrder.getOrderNo())) {
            ToastUtils.showToast(mContext, "订单号为空");
            return;
        }
        params.put("orderNo", mOrder.getOrderNo());
        OkHttpUtils.get().url(AppConstants.gatewayUrl).addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.relation.check")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(params)))
                .addParams("bizContent", JsonUtils.toJson(params))
                .addParams("token", TokenManager.getInstance(mContext).getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(mContext, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.log("绑定", response);
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                // Code "40025" opens ConfirmOrderActivity, tagged with the "from" extra. Code
                // "10000" requests the authorization URL. Any other code or unparseable reply
                // shows a failure message.
                if (oriBean != null && oriBean.getCode().equals("40025")) {
                    Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                    intent.putExtra("orderId", mOrder.getOrderNo() + "");
                    intent.putExtra("from", "ViewVisebal");
                    mContext.startActivity(intent);
                } else if (oriBean != null && oriBean.getCode().equals("10000")) {
                    AuthorizeManager.getInstance().requestAuthorizeUrl(mOrder.getOrderNo(), mContext);
                } else {
                    ToastUtils.showToast(mContext, "紧急联系人是否绑定成功获取失败");
                }
            }
        });
    }

    /**
     * This request carries no business parameters, so the sign is computed over an empty string.
     * Network errors show a message, and an unparseable body does nothing.
     */
    private void checkOrderCount() {
        OkHttpUtils.get().url(AppConstants.gatewayUrl).addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.count")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(""))
                .addParams("bizContent", "")
                .addParams("token", TokenManager.getInstance(mContext).getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(mContext, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                if (oriBean != null) {
                    if (oriBean.getCode().equals("10000")) {
                        // The order number is saved in preferences under "orderId" before
                        // AuthFlowNavigator starts the verification flow.
                        PrefsUtils.put("orderId", mOrder.getOrderNo());
                        AuthFlowNavigator.start(mContext);
                    } else if (oriBean.getCode().equals("40008")) {
                        // Code "40008" shows the server's message in a ConfirmDialog. Other codes
                        // show it only as a toast.
                        new ConfirmDialog().showConfirmDialog(mContext, false, 0, oriBean.getMsg(), true, false);
                    } else {
                        ToastUtils.showToast(mContext, oriBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The first payment and monthly rent are always shown. The insurance, premium and discount
     * rows are hidden only when the server text is exactly "0.00", so "0" or "0.0" would still
     * show a row. The discount is prefixed with a minus sign.
     */
    private void showDialog() {
        final View popupView = View.inflate(mContext, R.layout.mingxi_dialog, null);
        TextView mDialogShouqi = popupView.findViewById(R.id.dialog_payprice);
        TextView mDialogMonthRent = popupView.findViewById(R.id.dialog_monthrent);
        TextView mDialogInsurance = popupView.findViewById(R.id.dialog_insurance);
        TextView mDialogYijia = popupView.findViewById(R.id.dialog_yijia);
        TextView mDialogDis = popupView.findViewById(R.id.dialog_discount);
        RelativeLayout mDialogInsuranceLayout = popupView.findViewById(R.id.rl_insurance);
        RelativeLayout mDialogYijiaLayout = popupView.findViewById(R.id.rl_yijia);
        RelativeLayout mDialogDiscountLayout = popupView.findViewById(R.id.rl_discount);
        mDialogShouqi.setText("¥" + mOrder.getFirstPrice());
        mDialogMonthRent.setText("¥" + mOrder.getMonthlyRent());
        if (mOrder.getInsurancePrice().equals("0.00")) {
            mDialogInsuranceLayout.setVisibility(View.GONE);
        } else {
            mDialogInsurance.setText("¥" + mOrder.getInsurancePrice());
        }
        if (mOrder.getPremiumPrice().equals("0.00")) {
            mDialogYijiaLayout.setVisibility(View.GONE);
        } else {
            mDialogYijia.setText("¥" + mOrder.getPremiumPrice());
        }
        if (mOrder.getDiscountPrice().equals("0.00")) {
            mDialogDiscountLayout.setVisibility(View.GONE);
        } else {
            mDialogDis.setText("-¥" + mOrder.getDiscountPrice());
        }

        // The popup sizes itself to its content and takes focus. Outside touches are not passed
        // through, and a ColorDrawable background is set.
        PopupWindow popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // computeLocation returns the popup offset. Through the listener, it also decides which
        // half of the layout shows: the "up" views with their triangle, or the "down" views.
        int[] location = PopupPositioner.computeLocation(mHolder.llMingxi, popupView, new PopupPositioner.PositionListener() {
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
        // Only the x offset is shifted by the anchor's screen x. For example, an offset of 20 and
        // an anchor at x 100 place the popup at x 120. The y value is used as computeLocation
        // returned it.
        int[] anchorLocation = new int[2];
        mHolder.llMingxi.getLocationOnScreen(anchorLocation);
        location[0] += anchorLocation[0];
        popupWindow.showAtLocation(mHolder.llMingxi, Gravity.START | Gravity.TOP, location[0], location[1]);//设置layout在PopupWindow中显示的位置
        // The window is dimmed to alpha 0.4 only if the popup actually opened. Both first-payment
        // labels are filled, because either half may be the visible one.
        if (popupWindow.isShowing()) {
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 0.4f;
            mContext.getWindow().setAttributes(params);
            TextView mUpShouqi = popupView.findViewById(R.id.pop_shouqi_money_up);
            TextView mDownShouqi = popupView.findViewById(R.id.pop_shouqi_money_down);
            mUpShouqi.setText("¥" + mOrder.getFirstPrice());
            mDownShouqi.setText("¥" + mOrder.getFirstPrice());
        }
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the 0.4 dim, however the popup was closed.
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1.0f;
                mContext.getWindow().setAttributes(params);
            }
        });
    }
}
