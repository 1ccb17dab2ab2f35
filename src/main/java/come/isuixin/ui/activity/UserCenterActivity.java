/*
 * Shows the signed-in user's account details and handles logout. onCreate binds views, creates the
 * loading dialog, sets the title and fetches the account once. The response is parsed into user
 * and then rendered with masked phone, name and certificate number plus a binding status. The exit
 * row opens a confirmation dialog; confirming clears the stored token, finishes all tracked
 * activities, opens MainActivity and signs the analytics profile off.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.UserBean;
import come.isuixin.ui.myview.CenterDialog;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.ActivityStack;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.MaskUtils;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;

import okhttp3.Call;

public class UserCenterActivity extends BaseActivity {
    /**
     * Created in onCreate before loadAccountInfo, which shows it right away.
     */
    public GifLoadingDialog loadingDialog;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.account_safe)
    TextView accountSafe;
    @BindView(R.id.bind)
    TextView bind;
    @BindView(R.id.exit_account)
    RelativeLayout exitAccount;
    /**
     * Stays null until a response parses; until then showAccountInfo changes nothing.
     */
    private UserBean user;
    @BindView(R.id.name)
    TextView name;
    private CenterDialog logoutDialog;
    @BindView(R.id.phone_number)
    TextView phoneNumber;

    @Override
    public String getPageName() {
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);

        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        initTitle();
        loadAccountInfo();
    }

    /**
     * Sends an empty bizContent and signs the empty string, so only the token identifies the user.
     * The dialog is dismissed on success and on error. On error the views keep their layout text.
     */
    private void loadAccountInfo() {
        loadingDialog.show();
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.user.account")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(""))
                .addParams("bizContent", "")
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
                        if (oriBean != null && oriBean.bizContent != null) {
                            user = JsonUtils.fromJson(oriBean.bizContent, UserBean.class);
                            showAccountInfo();
                            Logger.log("用户信息",oriBean.bizContent);
                        }
                    }
                });
    }


    private void showAccountInfo() {
        if (user != null) {
            // Each field passes its own range to MaskUtils.maskRange: 3 to 6 for the phone, 0 to 0
            // for the name, and 4 to 13 for the certificate number.
            phoneNumber.setText(MaskUtils.maskRange(user.getMobilePhone(), 3, 6));
            name.setText(MaskUtils.maskRange(user.getRealName(),0,0));
            accountSafe.setText(MaskUtils.maskRange(user.getCertificateNo(), 4, 13));
            // Only authStatus 2 reads as bound; every other value shows unbound.
            bind.setText(user.getAuthStatus() == 2 ? "已绑定" : "未绑定");
        }
    }

    private void initTitle() {
        tvContent.setText("账户信息");
        ivRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left, R.id.exit_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.exit_account:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        // Reuses the cancel_order layout with new text. Its "cancel" button confirms logout and
        // "no_cancel" closes the dialog.
        View view = View.inflate(this, R.layout.cancel_order, null);
        TextView des = view.findViewById(R.id.des);
        des.setText("确定退出？");
        // A new dialog is built on each tap, and the field holds the latest one so the no_cancel
        // handler dismisses the one on screen.
        logoutDialog = new CenterDialog(this, view);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });

        view.findViewById(R.id.no_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }

    /**
     * The token is removed from preferences and from TokenManager before the activities are
     * finished, so MainActivity starts without a token. The analytics sign-off runs last.
     */
    private void logout() {
        PrefsUtils.remove("token");   //清空token
        TokenManager.getInstance(this).clearToken();
        Logger.log("我的token=",TokenManager.getInstance(this).getToken());
        // Finishing every tracked activity, this one included, and then starting MainActivity
        // leaves MainActivity as the only screen after logout.
        ActivityStack.getInstance().finishAll();    //清空activityStack
        this.startActivity(new Intent(this, MainActivity.class));
        MobclickAgent.onProfileSignOff();   //结束用户统计账号
    }
}
