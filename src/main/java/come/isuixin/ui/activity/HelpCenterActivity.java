/*
 * Shows a help page with four entries that open web pages, plus a form that sends a phone number
 * and a problem text to the gateway. onCreate sets the layout, binds the views and sets the title.
 * Every click lands in onViewClicked, which builds a WebViewActivity intent, closes the page, or
 * calls submitProblem. submitProblem checks both fields and sends one GET request. On a reply that
 * parses, it shows a success toast and closes the activity.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OrderListBean;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PhoneUtils;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.TokenManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.sjaq)
    RelativeLayout sjaq;
    @BindView(R.id.zqlj)
    RelativeLayout zqlj;
    @BindView(R.id.shwx)
    RelativeLayout shwx;
    @BindView(R.id.dqlj)
    RelativeLayout dqlj;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.des)
    EditText des;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private GifLoadingDialog loadingDialog;

    /**
     * 设置标题栏
     */
    private void initTitle() {
        ivRight.setVisibility(View.GONE);
        tvContent.setText("常见问题");
    }

    /**
     * Reads and trims both fields. An invalid phone number and an empty problem text get the same
     * toast, and either one stops the submit before any request is made.
     */
    private void submitProblem() {
        String mobileNo = editPhoneNumber.getText().toString().trim();
        String problems = des.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(this, mobileNo) || TextUtils.isEmpty(problems)) {
            ToastUtils.showToast(this, "请简述您的问题");
            return;
        }
        // The same map is serialized twice, once for the sign and once as bizContent, so the
        // signed JSON and the sent JSON are built from identical entries.
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", mobileNo);
        params.put("problem", problems);
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.problem.msg")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(params)))
                .addParams("bizContent", JsonUtils.toJson(params))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    // On failure, or a reply that does not parse, the page stays open with both
                    // fields filled, so the user can submit again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(HelpCenterActivity.this, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.log("HelpCenterActivity", response);
                        // The reply is parsed only to see whether it fits OrderListBean. Its
                        // bizContent is logged but not checked, so any reply that parses counts as
                        // success.
                        OrderListBean listBean = JsonUtils.fromJson(response, OrderListBean.class);
                        if (listBean == null) {
                            ToastUtils.showToast(HelpCenterActivity.this, "网络异常，稍后再试");
                            return;
                        }
                        Logger.log("HelpActivity", listBean.getBizContent());
                        ToastUtils.showToast(HelpCenterActivity.this, "问题提交成功");
                        // finish ends the help page, so a second submit is only possible after
                        // reopening it.
                        finish();
                    }
                });
    }

    @Override
    public String getPageName() {
        // tvContent stays null until ButterKnife.bind runs in onCreate, so an earlier call gets an
        // empty name instead of a NullPointerException.
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = LoadingDialogFactory.create(this);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // initTitle, which touches ivRight and tvContent.
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        initTitle();
    }

    /**
     * The right icon is hidden by initTitle but still listed here; its case does nothing.
     */
    @OnClick({R.id.sjaq, R.id.zqlj, R.id.shwx, R.id.dqlj, R.id.iv_left, R.id.submit, R.id.iv_right})
    public void onViewClicked(View view) {
        // intent stays null in the back, submit and right-icon cases, so the check at the end
        // starts an activity only for the four help entries.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.sjaq:
                intent = new Intent(this, WebViewActivity.class);
                // Each help entry opens WebViewActivity, passing AppConstants.websiteUrl plus a
                // page name in the "from" extra.
                intent.putExtra("from", AppConstants.websiteUrl + "sjaq.html");
                break;
            case R.id.zqlj:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("from", AppConstants.websiteUrl + "understand.html");
                break;
            case R.id.shwx:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("from", AppConstants.websiteUrl + "after_sale.html");
                break;
            case R.id.dqlj:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("from", AppConstants.websiteUrl + "expire.html");
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.submit:
                //提交问题
                submitProblem();
                break;
            case R.id.iv_right:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
