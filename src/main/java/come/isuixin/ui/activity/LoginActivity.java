/*
 * Asks for a phone number, formats it as it is typed, and on Next validates it and asks
 * VerCodePresenter to send a verification code. When the presenter reports a VerCodeBean through
 * onResult, the page opens VerificationActivity with request code 300, passing the number and the
 * from extra it received. When that activity answers with result 301, onActivityResult maps its
 * action extra to a result for this page's caller or to opening MonyCardActivity, then closes the
 * page. phoneNumber is shared state: checkPhoneNumber writes it and onResult reads it.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.VerCodeBean;
import come.isuixin.presenter.VerCodePresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.ProgressResultDialog;
import come.isuixin.util.PhoneUtils;

public class LoginActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.bt_next)
    RelativeLayout btNext;
    @BindView(R.id.protocal)
    LinearLayout protocal;
    private String fromPage;
    @BindView(R.id.title_phone)
    TextView titlePhone;
    @BindView(R.id.tip)
    ImageView tip;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private VerCodePresenter presenter;
    private ProgressResultDialog progressDialog;
    private String phoneNumber;

    /**
     * 输入时按 3-4-4 分隔手机号
     */
    private void initPhoneNumberFormatter() {
        //格式化手机号码
        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text from scratch. Spaces are dropped except at input positions 3
                // and 8, and when the rebuilt text reaches length 4 or 9, a space is put before
                // its last character. Typing 1381 gives 1381, which becomes 138 1.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below fires this listener again. On that pass the text is already
                // formatted, so the strings match and the recursion stops here.
                if (!sb.toString().equals(s.toString())) {
                    //光标向后跟随一个
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    editPhoneNumber.setText(sb.toString());
                    editPhoneNumber.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 验证手机号
     */
    private boolean checkPhoneNumber() {
        // The normalized number is kept in phoneNumber because onResult later sends it to
        // VerificationActivity. It is set even when validation fails.
        phoneNumber = editPhoneNumber.getText().toString().trim();
        //格式化手机号码
        phoneNumber = PhoneUtils.normalizePhone(phoneNumber);
        return PhoneUtils.isValidPhone(this, phoneNumber);
    }

    @Override
    public void onResult(Object data) {
        // Other result types are ignored, and the page stays on the form.
        if (data instanceof VerCodeBean) {
            //发送验证码后，跳转到验证页面填写验证码
            Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
            intent.putExtra("phoneNum", phoneNumber);
            intent.putExtra("from", fromPage);
            startActivityForResult(intent, 300);
        }
    }

    @Override
    public String getPageName() {
        return "登录页";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as the user backing out of verification, leaves
        // this page open.
        if (requestCode == 300 && resultCode == 301) {
            if (data != null) {
                // A missing action reads as 0, which matches no case, so the page just closes
                // without setting a result. Actions 3 and 4 both open MonyCardActivity.
                int action = data.getIntExtra("action", 0);
                switch (action) {
                    case 1:
                        setResult(200);
                        break;
                    case 2:
                        setResult(100);
                        break;
                    case 3:
                        launchActivity(this, MonyCardActivity.class);
                        break;
                    case 4:
                        launchActivity(this, MonyCardActivity.class);
                        break;
                }
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The presenter is given the same dialog that the Next button shows before sending the
        // code.
        progressDialog = new ProgressResultDialog(getApplicationContext());
        presenter = new VerCodePresenter(this, this, progressDialog);
        fromPage = getIntent().getStringExtra("from");
        initPhoneNumberFormatter();
    }

    @OnClick({R.id.iv_left, R.id.bt_next, R.id.protocal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_next:
                //点击下一步，验证手机号并且发送验证码
                if (checkPhoneNumber()) {
                    progressDialog.show();
                    presenter.sendVerCode(phoneNumber);
                } else {
                    // An invalid number turns the header into an error message on a red
                    // background.
                    tip.setBackgroundResource(R.drawable.tip_white);
                    titlePhone.setText("您输入的手机号格式有误");
                    des.setText("请确认手机号格式正确");
                    llRoot.setBackgroundColor(getResources().getColor(R.color.red_syx));
                }
                break;
            case R.id.protocal:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("from", AppConstants.websiteUrl + "service.html");
                startActivity(intent);
                break;
        }
    }
}
