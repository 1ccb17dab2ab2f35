/*
 * Shows a fixed authorization-failed screen with a back button and a retry ("change") button.
 * Retry asks the gateway for the user's order count with an empty bizContent. Code "10000"
 * restarts the authorization flow and closes this screen. Code "40008" shows the server message in
 * a confirm dialog. Any other code shows the message as a toast. The loading dialog is shown
 * before the request and dismissed on both the error and response paths.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.view.View;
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
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.AuthFlowNavigator;
import come.isuixin.util.ConfirmDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.TokenManager;

import okhttp3.Call;

public class SouQFailedActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.go_change)
    RelativeLayout goChange;
    /**
     * Created once in onCreate and reused for every retry request.
     */
    public GifLoadingDialog loadingDialog;

    @Override
    public String getPageName() {
        // Uses the title text as the page name and returns "" if the views are not bound yet.
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail);
        // Must run after setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        ivRight.setVisibility(View.GONE);
        tvContent.setText("芝麻信用授权失败");
    }

    @OnClick({R.id.iv_left, R.id.go_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.go_change:
                queryOrderCount();
                break;
        }
    }

    /**
     * 查询下是否有历史订单
     */
    private void queryOrderCount() {
        // Sends an empty bizContent, so the signature is computed over the empty string to match.
        loadingDialog.show();
        OkHttpUtils.get().url(AppConstants.gatewayUrl).addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.count")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(""))
                .addParams("bizContent", "")
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the screen stays open, so the user can press retry again.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            private void handleResponse(String response, int id) {
                loadingDialog.dismiss();
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                // A reply that does not parse to an OriBean is ignored silently, apart from the
                // dialog being dismissed.
                if (null != oriBean) {
                    if (oriBean.getCode().equals("10000")) {
                        // Starting the flow and then finishing removes this failure screen from
                        // the back stack.
                        AuthFlowNavigator.start(SouQFailedActivity.this);
                        finish();
                    } else if (oriBean.getCode().equals("40008")) {
                        new ConfirmDialog().showConfirmDialog(SouQFailedActivity.this, false, 0, oriBean.getMsg(), true, false);
                    } else {
                        ToastUtils.showToast(SouQFailedActivity.this, oriBean.getMsg());
                    }
                }
            }

        });

    }
}
