/*
 * Shows the detail of one device return. onCreate reads the order id and order state from the
 * launching Intent, binds the views and sends one GET to the gateway. The response is unwrapped
 * twice: an outer OriBean whose bizContent string holds a ReturnDetailBean. showDetail then fills
 * the goods header, the sales-attribute tags and the return-record rows. The return record is kept
 * in a field so that a later tap on ckmx can show its HTML description in a bottom dialog. Which
 * rows appear depends on the record's status and damage type, and, for returned items, on the
 * order state passed in.
 */
package come.isuixin.ui.activity;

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

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.ExtraKeys;
import come.isuixin.MyApp;
import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.ParamBean;
import come.isuixin.model.bean.ReturnDetailBean;
import come.isuixin.ui.myview.BottomDialog;
import come.isuixin.ui.myview.FlowLayout;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReturnDetail extends BaseActivity {


    /**
     * Order number sent as orderNo in bizContent; it is null if the Intent carries no such extra.
     */
    private String orderId;
    /**
     * Set by showDetail from the parsed response and read by the ckmx dialog, which leaves its
     * text as laid out while this is still null.
     */
    private ReturnDetailBean.PhoneReturnRecordBean returnRecord;
    /**
     * Order state from the "ORDERSTATE" extra, 0 when absent; only the status 3 branch compares
     * it, against 9.
     */
    private int orderState;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.detail_phonename)
    TextView detailPhonename;
    @BindView(R.id.detail_param)
    FlowLayout detailParam;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.express_name)
    TextView expressName;
    @BindView(R.id.express_num)
    TextView expressNum;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.matter)
    TextView matter;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.ckmx)
    TextView ckmx;
    @BindView(R.id.rl_check_result)
    RelativeLayout rlCheckResult;
    @BindView(R.id.compensate_amount)
    TextView compensateAmount;
    @BindView(R.id.ll_compensate)
    LinearLayout llCompensate;
    @BindView(R.id.latecharge)
    TextView latecharge;
    @BindView(R.id.ll_latecharge)
    LinearLayout llLatecharge;
    @BindView(R.id.deposite)
    TextView deposite;
    @BindView(R.id.ll_deposite)
    LinearLayout llDeposite;
    @BindView(R.id.paylast)
    TextView paylast;
    @BindView(R.id.ll_paylast)
    LinearLayout llPaylast;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.overduedays)
    TextView overduedays;
    @BindView(R.id.realpay)
    TextView realpay;
    @BindView(R.id.ll_realpay)
    LinearLayout llRealpay;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.ll_paytime)
    LinearLayout llPaytime;
    @BindView(R.id.unfreezeamt)
    TextView unfreezeamt;
    @BindView(R.id.ll_unfreeze)
    LinearLayout llUnfreeze;

    @Override
    public String getPageName() {
        // The page name follows the title text, so it is "" before binding and the return-detail
        // title once initView has run.
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_detail);
        ButterKnife.bind(this);
        // The "ORDERID" extra is the orderNo sent in the request body. It must be read before
        // loadReturnRecord runs.
        orderId = getIntent().getStringExtra(ExtraKeys.ORDER_ID);
        detailParam.setHasRemainSpace(true);
        // Read before the request is sent, because showDetail compares it when the response
        // arrives.
        orderState = getIntent().getIntExtra("ORDERSTATE", 0);
        initView();
        // The request is asynchronous and its callback fills the views later, so they show their
        // layout defaults until then.
        loadReturnRecord();
    }

    private void initView() {
        if (tvContent != null) {
            tvContent.setText("归还详情");
        }
        ivRight.setVisibility(View.GONE);
    }

    private void loadReturnRecord() {
        // The JSON of this one-entry map is built twice, once to sign and once to send as
        // bizContent, so the signed text and the sent text are identical.
        Map map = new HashMap<>();
        map.put("orderNo", orderId);
        // All parameters go in the query string of a GET, and the token is taken from TokenManager
        // for this context.
        OkHttpUtils
                .get()//
                .url(AppConstants.gatewayUrl)//
                .addParams("channelCode", "ltzs")//
                .addParams("method", "cn.aisuixin.api.authorized.returncheck.record")//
                .addParams("timestamp", AppConstants.launchTime)//
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))//
                .addParams("bizContent", JsonUtils.toJson(map))//
                .addParams("token", TokenManager.getInstance(this).getToken())//
                .build()//
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure only the exception text is shown as a
                        // toast, and the page keeps its default views.
                        ToastUtils.showToast(ReturnDetail.this, e.toString());
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        OriBean bean = JsonUtils.fromJson(response, OriBean.class);
                        // Views are filled only when the envelope parses and carries a non-empty
                        // bizContent; otherwise nothing on screen changes.
                        if (bean != null && !TextUtils.isEmpty(bean.getBizContent())) {
                            ReturnDetailBean detailBean = JsonUtils.fromJson(bean.getBizContent(), ReturnDetailBean.class);
                            showDetail(detailBean);
                        }
                        // The bizContent is logged whenever the envelope parsed, even if it is
                        // empty.
                        if (bean != null) {
                            Logger.logJson(className, bean.getBizContent(), "");
                        }
                    }
                });
    }

    /**
     * Fills the views from one parsed detail, and a null detail leaves the page unchanged. The
     * goods, their main image info and the sku are read directly, so the response must contain
     * them.
     */
    private void showDetail(ReturnDetailBean detailBean) {
        if (detailBean != null) {
            ReturnDetailBean.GoodsBean goods = detailBean.getGoods();
            // Loading with the application context ties the image request to the application's
            // lifecycle rather than this activity's.
            Glide.with(MyApp.getContext())//
                    .load(goods.getMainImgInfoDto().getAddress())//
                    .into(img);
            detailPhonename.setText(goods.getGoodsName());
            // salesAttributes is itself a JSON array string, parsed into ParamBean items, and only
            // each item's v value becomes a tag.
            if (!TextUtils.isEmpty(detailBean.getSku().getSalesAttributes())) {
                Type type = new TypeToken<List<ParamBean>>() {
                }.getType();
                List<ParamBean> paramList = JsonUtils.fromJsonList(detailBean.getSku().getSalesAttributes(), type);
                // Old tags are cleared first so that a repeated response does not append
                // duplicates.
                detailParam.removeAllViews();
                for (int i = 0; i < paramList.size(); i++) {
                    addParamTag(paramList.get(i).getV());
                }
            }
            returnRecord = detailBean.getPhoneReturnRecord();
            if (returnRecord != null) {
                orderNumber.setText(returnRecord.getOrderNo());
                expressName.setText(returnRecord.getExpressName());
                expressNum.setText(returnRecord.getExpressNo());
                createTime.setText(returnRecord.getCreated());
                int status = returnRecord.getStatus();
                int damageType = returnRecord.getDamageType();
                //处理状态 0已申请，1已检测，2转买断、3已归还
                llDeposite.setVisibility(View.VISIBLE);
                ckmx.setVisibility(View.VISIBLE);
                // For status 0 no check-result row is shown, only the deposit and a note that the
                // item will be inspected once it is received.
                if (status == 0) {
                    state.setText("已申请");
                    deposite.setText("¥" + returnRecord.getDepositAmt());
                    des.setText("您已申请归还！检测公司收件成功后会进行综合检测");
                } else if (status == 1) {
                    state.setText("已检测");
                    rlCheckResult.setVisibility(View.VISIBLE);
                    //检测结果
                    if (returnRecord.getCheckResult() == 0) {
                        result.setText("可接收");
                    } else if (returnRecord.getCheckResult() == 1) {
                        result.setText("强制退回");
                    }
                    //逾期天数大于0则显示逾期天数
                    if (returnRecord.getOverdueDays() > 0) {
                        llLatecharge.setVisibility(View.VISIBLE);
                        latecharge.setText("¥" + returnRecord.getPentlyAmt());
                        overduedays.setText("(逾期天数：" + returnRecord.getOverdueDays() + "天）");
                    }
                    deposite.setText("¥" + returnRecord.getDepositAmt());

                    // damageType chooses the description. A value of 2 means the item was turned
                    // into a buyout, 1 shows compensation and any remaining payment, and 0 hides
                    // both the description and the detail link.
                    if (damageType == 2) {
                        des.setText("您归还的物品不符合平台回收的最低标准，系统已关闭归还订单并转为买断处理。请尽快进行买断操作，如已完成请忽略");
                    } else if (damageType == 1) {
                        // The test uses getCompensationAmt while the text uses
                        // getCompensationAmt1; the additional and unfreeze amounts below follow
                        // the same pairing.
                        if (returnRecord.getCompensationAmt() > 0) {
                            llCompensate.setVisibility(View.VISIBLE);
                            compensateAmount.setText("¥" + returnRecord.getCompensationAmt1());
                        }
                        // When an additional amount is due, the payment row appears and the
                        // description asks the user to pay through customer service; otherwise
                        // only the option to switch to a buyout is mentioned.
                        if (returnRecord.getAdditionalAmt() > 0) {
                            llPaylast.setVisibility(View.VISIBLE);
                            paylast.setText("¥" + returnRecord.getAdditionalAmt1());
                            des.setText("请立即联系客服支付剩余赔偿金额，避免逾期产生额外费用。如果您认为赔偿金额过高，可以联系客服申请转为买断。");
                        } else {
                            des.setText("如果您认为赔偿金额过高，可以联系客服申请转为买断");
                        }
                    } else if (damageType == 0) {
                        des.setVisibility(View.GONE);
                        ckmx.setVisibility(View.GONE);
                        if (returnRecord.getAdditionalAmt() > 0) {
                            llPaylast.setVisibility(View.VISIBLE);
                            paylast.setText("¥" + returnRecord.getAdditionalAmt1());
                        }
                    }
                } else if (status == 2) {
                    // For status 2 the deposit row is hidden, and the description only
                    // distinguishes damageType 2 from every other value.
                    state.setText("已转买断");
                    rlCheckResult.setVisibility(View.VISIBLE);
                    //检测结果
                    if (returnRecord.getCheckResult() == 0) {
                        result.setText("可接收");
                    } else if (returnRecord.getCheckResult() == 1) {
                        result.setText("强制退回");
                    }
                    llDeposite.setVisibility(View.GONE);//隐藏押金


                    if (returnRecord.getDamageType() == 2) {
                        des.setText("您归还的物品不符合平台回收的最低标准，系统已关闭归还订单并转为买断处理。请尽快进行买断操作，如已完成请忽略");
                    } else {
                        des.setText("您已经选择退回手机并进行买断处理，请尽快进行买断操作，如已完成请忽略");

                    }
                } else if (status == 3) {
                    // For status 3 the deposit, check result, compensation, late charge and
                    // unfreeze rows are each shown only when their value applies.
                    state.setText("已归还");
                    deposite.setText("¥" + returnRecord.getDepositAmt());
                    rlCheckResult.setVisibility(View.VISIBLE);
                    //检测结果
                    if (returnRecord.getCheckResult() == 0) {
                        result.setText("可接收");
                    } else if (returnRecord.getCheckResult() == 1) {
                        result.setText("强制退回");
                    }
                    if (returnRecord.getCompensationAmt() > 0) {
                        llCompensate.setVisibility(View.VISIBLE);
                        compensateAmount.setText("¥" + returnRecord.getCompensationAmt1());
                    }
                    //逾期天数大于0则显示逾期天数
                    if (returnRecord.getOverdueDays() > 0) {
                        llLatecharge.setVisibility(View.VISIBLE);
                        latecharge.setText("¥" + returnRecord.getPentlyAmt());
                        overduedays.setText("(逾期天数：" + returnRecord.getOverdueDays() + "天）");
                    }

                    if (returnRecord.getReturnUnfreezeAmount() > 0) {
                        llUnfreeze.setVisibility(View.VISIBLE);
                        // Unlike the other amount rows, this text has no ¥ prefix added.
                        unfreezeamt.setText(returnRecord.getReturnUnfreezeAmount1());
                    }

                    // Order state 9 counts as finished, and the additional amount is then shown as
                    // paid along with its pay time. Any other state shows the amount as still owed
                    // and asks the user to contact customer service.
                    if(orderState == 9){
                        des.setText("归还成功，租赁服务到此结束！期待下次合作！");
                        if (returnRecord.getAdditionalAmt() > 0) {
                            llRealpay.setVisibility(View.VISIBLE);
                            realpay.setText("¥" + returnRecord.getAdditionalAmt1());
                            llPaytime.setVisibility(View.VISIBLE);
                            payTime.setText(returnRecord.getAdditionalPayTime());
                        }
                    }else{
                        des.setText("请立即联系客服支付剩余赔偿金额，避免逾期产生额外费用");
                        if (returnRecord.getAdditionalAmt() > 0) {
                            llPaylast.setVisibility(View.VISIBLE);
                            paylast.setText("¥" + returnRecord.getAdditionalAmt1());
                        }
                    }

                }

            }
        }

    }

    /**
     * Builds one 10sp tag with 3dp horizontal and 1dp vertical padding, converted by
     * DensityUtil.dip2px, and appends it to the flow layout.
     */
    private void addParamTag(String text) {
        TextView tv = new TextView(getApplicationContext());
        tv.setTextSize(10);
        tv.setTextColor(getResources().getColor(R.color.black_mid));
        tv.setPadding(DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 1), DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 1));
        tv.setBackgroundResource(R.drawable.k_black2);
        tv.setText(text);
        detailParam.addView(tv);
    }


    /**
     * Only iv_left and ckmx have cases, so a tap on iv_right passes through the switch without
     * effect.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.ckmx})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ckmx:
                // Each tap inflates a new dialog view. The description is set only if a record has
                // loaded and its returnDes is non-empty; otherwise the layout's default text
                // shows.
                View view = View.inflate(this, R.layout.return_dialog, null);
                final BottomDialog dialog = new BottomDialog(this, view);
                RelativeLayout close = view.findViewById(R.id.iv_close);
                TextView returnDes = view.findViewById(R.id.ll_container);
                if (returnRecord != null && !TextUtils.isEmpty(returnRecord.getReturnDes()))
                    returnDes.setText(Html.fromHtml(returnRecord.getReturnDes()));
                // The close button dismisses the dialog instance captured for this tap.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }
}
