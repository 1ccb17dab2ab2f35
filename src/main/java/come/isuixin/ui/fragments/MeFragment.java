/*
 * Shows the signed-in user's account screen. onCreateView inflates one of two layouts, binds its
 * views through ButterKnife and starts an asynchronous account request whose callback fills in the
 * masked phone number. All four bound rows route to onViewClicked, which opens the matching
 * activity. onDestroyView releases the bindings, which nulls the view fields, so the callback must
 * check them before touching the UI. onResume and onPause bracket the page for Umeng analytics.
 */
package come.isuixin.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.UserBean;
import come.isuixin.ui.activity.HelpCenterActivity;
import come.isuixin.ui.activity.MonyCardActivity;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.activity.UserCenterActivity;
import come.isuixin.util.DateFormatter;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.MaskUtils;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.TokenManager;

import okhttp3.Call;

public class MeFragment extends BaseFragment {

    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.account_info)
    RelativeLayout accountInfo;
    @BindView(R.id.zulin_order)
    RelativeLayout zulinOrder;
    @BindView(R.id.money_card)
    RelativeLayout money_card;
    @BindView(R.id.set)
    RelativeLayout set;
    /**
     * Last account parsed from the server. It is assigned only inside the response callback, so it
     * stays null until a response with bizContent arrives.
     */
    private UserBean userBean;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        // Both layouts must contain user_phone and all four row ids, because the binding looks
        // each one up as required and fails otherwise.
        if (DateFormatter.isZqLayout()) {
            view =  View.inflate(context, R.layout.fragment_me_zq, null);
        } else {
            view = View.inflate(context, R.layout.fragment_me, null);
        }
        unbinder = ButterKnife.bind(this, view);

        // Runs after binding so the callback can write into userPhone. The request is
        // asynchronous, so the view is returned before any data arrives.
        loadUserInfo();

        return view;
    }

    private void loadUserInfo() {
        // The business payload is empty, so the sign is computed over an empty string and
        // bizContent is sent empty too. The token comes from TokenManager for the current context.
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode","ltzs")
                .addParams("method","cn.aisuixin.api.authorized.user.account")
                .addParams("timestamp",AppConstants.launchTime)
                .addParams("sign",AppConstants.sign(""))
                .addParams("bizContent","")
                .addParams("token", TokenManager.getInstance(context).getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(context, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        // A response that fails to parse, or that lacks bizContent, shows the
                        // empty-data toast instead of updating the screen.
                        if (oriBean != null && oriBean.bizContent != null) {
                            userBean = JsonUtils.fromJson(oriBean.bizContent, UserBean.class);
                            // userPhone becomes null once unbind has run, so this guards a
                            // response that lands after the view is destroyed. An empty phone
                            // number leaves the current text in place.
                            if (userPhone != null && userBean != null && !TextUtils.isEmpty(userBean.getMobilePhone())){
                                userPhone.setText(MaskUtils.maskRange(userBean.getMobilePhone(),3,6));
                            }
                            Logger.log("用户信息", oriBean.bizContent);
                        } else {
                            ToastUtils.showToast(context, "数据为空");
                        }
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind may run only once; a second call throws IllegalStateException from the binding.
        unbinder.unbind();
    }

    @OnClick({R.id.account_info, R.id.zulin_order, R.id.money_card, R.id.set})
    public void onViewClicked(View view) {
        // Stays null for any id outside the four cases, and then nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.account_info:
                intent = new Intent(context, UserCenterActivity.class);
                break;
            case R.id.zulin_order:
                intent = new Intent(context, OrderActivity.class);
                break;
            case R.id.money_card:
                intent = new Intent(context, MonyCardActivity.class);
                break;
            case R.id.set:
                intent = new Intent(context, HelpCenterActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd so that each start is paired with its end.
        MobclickAgent.onPageStart("我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }
}
