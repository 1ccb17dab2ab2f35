/*
 * Sends two gateway requests for the login screen. One asks for an SMS verification code for a
 * mobile number. The other logs in with that number, the code and the channel name from
 * VersionUpdateUtil. Each builds a small map, signs its JSON, sends the same JSON as bizContent
 * and delivers the parsed bean to the ResultCallback view. Neither request adds a token parameter.
 * Transport failures put progressDialog into its error state and show a generic network toast.
 */
package come.isuixin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OrderListBean;
import come.isuixin.model.bean.VerCodeBean;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.ProgressResultDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.VersionUpdateUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Handles SMS code requests and SMS-code login. progressDialog is used only to show errors here.
 */
public class LoginPresenter extends BasePresenter {
    private ProgressResultDialog progressDialog;

    public LoginPresenter(ResultCallback callback, Context context, ProgressResultDialog progressDialog) {
        this.view = callback;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    public void requestSmsCode(String mobile) {
        // The parsed VerCodeBean goes to the view whatever its code, and the dialog is not updated
        // on success.
        Map<String, String> map = new HashMap<String, String>();

        // mobile is sent exactly as given; no format or emptiness check is made here.
        map.put("mobile", mobile);
        OkHttpUtils
                .get().url(AppConstants.gatewayUrl
        )
                .addParams("channelCode", "ltzs")


                .addParams("method", "cn.aisuixin.api.verification.code")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))

                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.showError();
                        ToastUtils.showCustomToast(context, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is logged before any check, so empty bodies are logged too.
                        Logger.log("LoginAc", response);


                        // An empty body toasts a network error but leaves progressDialog as it is.
                        if (!TextUtils.isEmpty(response)) {

                            // Whatever the parse returns goes to the view without a null check.
                            VerCodeBean bean = JsonUtils.fromJson(response, VerCodeBean.class);
                            view.onResult(bean);
                        } else {
                            ToastUtils.showCustomToast(context, "网络异常，稍后再试");
                        }
                    }
                });
    }


    /**
     * 用户登录，手机号+短信验证码
     */
    public void smsLogin(String mobile, String smsCode) {

        Map<String, String> map =new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("smsCode",smsCode);
        // inletCode carries the channel name that VersionUpdateUtil reads for the current context.
        map.put("inletCode", VersionUpdateUtil.getChannelName(context));
        OkHttpUtils
                .get().url(AppConstants.gatewayUrl
        )
                .addParams("channelCode", "ltzs")


                .addParams("method", "cn.aisuixin.api.smscode.login")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))

                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only this transport-failure path touches progressDialog; a response of
                        // any kind leaves the dialog unchanged.
                        progressDialog.showError();
                        ToastUtils.showCustomToast(context, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The login reply is parsed as OrderListBean and passed on without
                        // checking the body, the parse result or its code, so the view receives
                        // every outcome.
                        OrderListBean bean = JsonUtils.fromJson(response, OrderListBean.class);
                        view.onResult(bean);
                    }
                });
    }
}
