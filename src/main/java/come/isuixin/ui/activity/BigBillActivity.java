/*
 * Shows the current installment amount for one order and sends the user to history, help or
 * payment. onCreate binds the views, reads the orderId and isZhongAnAuth extras and creates the
 * loading dialog. onResume then calls loadBillInfo each time the screen returns to the front, so
 * the amount is refreshed after coming back from payment. loadBillInfo sends one gateway GET,
 * unwraps the response twice and writes the first plan entry into the views. onViewClicked handles
 * the four clickable views and passes orderId to the screens it opens.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.dialog.BottomDialog;
import come.isuixin.dialog.DialogBuilder;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.BigBillListBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.StageListBean;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BigBillActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.big_bill_price)
    TextView bigBillPrice;
    @BindView(R.id.weiyue_price)
    TextView weiyuePrice;
    @BindView(R.id.tv_history_bill)
    TextView tvHistoryBill;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_weiyue)
    LinearLayout llWeiyue;
    /**
     * Comes from the launching intent and is passed unchanged to the request map,
     * HistoryBillActivity and PayActivity; it is null if the extra is missing.
     */
    private String orderId;
    private GifLoadingDialog loadingDialog;
    /**
     * Read from the isZhongAnAuth extra and false if that extra is absent; when true, the pay
     * button shows a notice instead of opening PayActivity.
     */
    private boolean zhongAnAuth;


    @Override
    public String getPageName() {
        // tvContent is null before ButterKnife.bind runs and after the binding is unbound, so the
        // page name falls back to an empty string at those times.
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_bill);
        ButterKnife.bind(this);
        tvContent.setText("分期账单");
        tvContent.setTextColor(getResources().getColor(R.color.bg_white));
        orderId = getIntent().getStringExtra("orderId");
        zhongAnAuth = getIntent().getBooleanExtra("isZhongAnAuth", false);
        // Created once per activity instance; onResume always runs after onCreate, so loadBillInfo
        // finds the dialog already set.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBillInfo();
    }

    public void loadBillInfo() {
        // bizContent carries orderId plus a fixed keyWord of "1". The sign is computed from the
        // same serialized map, so a new key has to be added before both toJson calls.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("keyWord", "1");
        loadingDialog.show();
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.rent.bill")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only hides the spinner; the views keep whatever they showed
                        // before.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        // Parsing happens in two stages: the outer OriBean holds bizContent as a
                        // JSON string, which is parsed again into BigBillListBean.
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null) {
                            Logger.logJson("StageBillActivity", oriBean.getBizContent(), "分期列表");
                            if (oriBean.getBizContent() != null) {
                                BigBillListBean bigBill = JsonUtils.fromJson(oriBean.getBizContent(), BigBillListBean.class);
                                // A null at any step, or an empty plan (nothing outstanding),
                                // leaves the amount views as they were.
                                if (bigBill != null && bigBill.getPlanRent() != null && !bigBill.getPlanRent().isEmpty()) {
                                    List<StageListBean.StageBean> beanList = bigBill.getPlanRent();
                                    // Only the first plan entry is shown; for example, a
                                    // rentAmount of "300.00" is displayed as "¥300.00".
                                    bigBillPrice.setText("¥" + beanList.get(0).getRentAmount());
                                    // The amount is compared as text, so only the exact string
                                    // "0.00" hides the weiyue row. Any other value, such as
                                    // "12.50", shows the row with that amount, and visibility is
                                    // set again on every load.
                                    if (beanList.get(0).getDerateAmount().equals("0.00")) {
                                        llWeiyue.setVisibility(View.GONE);
                                    } else {
                                        llWeiyue.setVisibility(View.VISIBLE);
                                        weiyuePrice.setText("¥" + beanList.get(0).getDerateAmount());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_history_bill, R.id.tv_pay})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                launchActivity(this, HelpCenterActivity.class);
                break;
            case R.id.tv_history_bill:
                intent = new Intent(this, HistoryBillActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.tv_pay:
                // With zhongAnAuth set, the button shows a fixed notice in a one-button bottom
                // dialog whose button only dismisses it, and no payment screen opens.
                if (zhongAnAuth) {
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
                } else {
                    // Otherwise PayActivity receives the orderId and a fixed HasPayTime extra of
                    // 20.
                    intent = new Intent(this, PayActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("HasPayTime", 20);
                    startActivity(intent);
                }
                break;
        }
    }
}
