/*
 * Screen where the user enters an SMS code to log in with a phone number passed in by the caller.
 * onCreate binds views, starts the resend countdown and sets up the code view so that a complete
 * code is submitted through LoginPresenter. The presenter reports back through onResult: a
 * VerCodeBean follows a code request and an OrderListBean follows a login attempt. A successful
 * login stores the token and phone number, then finishes with result code 301 and an action extra
 * that identifies the page that started the flow. A wrong code turns the header red and shows an
 * error message.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import come.isuixin.R;
import come.isuixin.model.bean.OrderListBean;
import come.isuixin.model.bean.TokenBean;
import come.isuixin.model.bean.VerCodeBean;
import come.isuixin.presenter.LoginPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.ProgressResultDialog;
import come.isuixin.ui.myview.ResendCountDownTimer;
import come.isuixin.ui.myview.VerifyCodeView;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.TokenManager;

public class VerificationActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.sen_bt)
    TextView senBt;
    @BindView(R.id.title_phone)
    TextView titlePhone;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.tip)
    ImageView tip;

    /**
     * Read from the "phoneNum" extra; when it is empty, neither sending nor submitting a code
     * reaches the presenter.
     */
    private String phoneNumber;
    /**
     * Value of the "from" extra, which onResult maps to the action number returned to the caller.
     */
    private String sourcePage;
    private LoginPresenter presenter;
    /**
     * Shared with the presenter through its constructor; this class shows it before each request
     * and switches it to success or error on the result.
     */
    private ProgressResultDialog loadingDialog;
    VerifyCodeView verifyCodeView;
    /**
     * At most one timer runs, because startResendCountdown cancels the old one before replacing
     * it.
     */
    private ResendCountDownTimer resendTimer;



    /**
     * Restores the send button's background and restarts a 60-second countdown on senBt that ticks
     * once per second; cancelling first stops two timers from writing to the same button when the
     * user resends.
     */
    private void startResendCountdown() {
        senBt.setBackground(getResources().getDrawable(R.drawable.button));
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendCountDownTimer(senBt, 60 * 1000, 1000);
        resendTimer.start();
    }

    /**
     * Runs when the code view reports that all digits are entered. Both the code and the phone
     * number must be non-empty; otherwise a toast is shown and no request is made.
     */
    private void submitCode() {
        String verificationCode = verifyCodeView.getEditContent();
        if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phoneNumber)) {
            loadingDialog.show();
            presenter.smsLogin(phoneNumber, verificationCode);
        }else {
            ToastUtils.showCustomToast(this,"手机号和验证码不能为空");
        }
    }

    @OnClick({R.id.iv_left, R.id.sen_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.sen_bt:
                // Without a phone number the click does nothing: there is no request and no
                // countdown restart.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    loadingDialog.show();
                    presenter.requestSmsCode(phoneNumber);
                    startResendCountdown();
                }
                break;
        }
    }

    @Override
    public void onResult(Object object) {
        // The login reply arrives as an OrderListBean, and its bizContent is JSON that is parsed
        // into a TokenBean.
        if (object instanceof OrderListBean) {
            OrderListBean orderListBean = (OrderListBean) object;
            if (orderListBean != null && orderListBean.getBizContent() != null) {
                TokenBean tokenBean = JsonUtils.fromJson(orderListBean.getBizContent(), TokenBean.class);
                // Login counts as successful only when bizContent parses to a non-empty token.
                if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getToken())) {
                    loadingDialog.showSuccess();
                    //存token
                    TokenManager.getInstance(this).setToken(tokenBean.getToken());
                    PrefsUtils.put("login_number", phoneNumber);
                    MobclickAgent.onProfileSignIn("isuixin",phoneNumber);
                    Intent intent = new Intent();
                    // Maps the caller to an action extra: BusinessDetailsActivity gives 1,
                    // MainActivity 2, Web 3 and MoneyCard 4; any other or missing source leaves
                    // the extra out.
                    if (!TextUtils.isEmpty(sourcePage) && sourcePage.equals("BusinessDetailsActivity")) {
                        intent.putExtra("action", 1);
                    } else if (!TextUtils.isEmpty(sourcePage) && sourcePage.equals("MainActivity")) {
                        intent.putExtra("action", 2);
                    } else if (!TextUtils.isEmpty(sourcePage) && sourcePage.equals("Web")) {
                        intent.putExtra("action", 3);
                    } else if (!TextUtils.isEmpty(sourcePage) && sourcePage.equals("MoneyCard")) {
                        intent.putExtra("action", 4);
                    }
                    // Result code 301 is returned with the intent even when no action extra was
                    // added.
                    setResult(301, intent);
                    finish();
                } else {
                    loadingDialog.showError();
                    ToastUtils.showCustomToast(this, orderListBean.getMsg() + "");
                }
            } else if (orderListBean != null) {
                loadingDialog.showError();
                ToastUtils.showCustomToast(this, orderListBean.getMsg() + "");
                llRoot.setBackgroundColor(getResources().getColor(R.color.red_syx));
                titlePhone.setText("验证码输入有误");
                des.setText("请您确认后重新输入");
                des.setTextSize(17);
                tip.setBackgroundResource(R.drawable.tip_white);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) des.getLayoutParams();
                // DensityUtil converts the margin from dp to pixels, so it stays the same physical
                // size across screen densities.
                params.setMargins(0, DensityUtil.dip2px(this, 14), 0, 0);
            }
        } else if (object instanceof VerCodeBean) {
            loadingDialog.showSuccess();
        }
    }

    @Override
    public String getPageName() {
        return "验证码页";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        loadingDialog = new ProgressResultDialog(getApplicationContext());
        // The countdown starts as soon as the screen opens, so resendTimer is non-null before
        // onDestroy cancels it.
        startResendCountdown();
        // The activity is passed both as the context and as the ResultCallback that receives
        // onResult.
        presenter = new LoginPresenter(this, this, loadingDialog);
        phoneNumber = getIntent().getStringExtra("phoneNum");
        sourcePage = getIntent().getStringExtra("from");
        verifyCodeView = findViewById(R.id.verify_code_view);
        // Only the completion event acts; submission happens automatically, with no button press.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void onInputIncomplete() {

            }

            @Override
            public void onInputComplete() {
                submitCode();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks on senBt once the activity is gone.
        resendTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity explicitly, and the key is still passed on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // activity销毁
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
