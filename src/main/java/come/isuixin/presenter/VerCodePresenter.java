/*
 * Requests an SMS verification code for a phone number and reports the outcome through
 * progressDialog, toasts and the ResultCallback view. The request carries no token. The mobile
 * number is the only bizContent entry, so it is the only data the signature covers. Unlike the
 * similar request in LoginPresenter, this one checks the reply. It marks the dialog successful
 * whenever the reply parses, but forwards the reply to the view only when its code is 10000; any
 * other code shows the server message as a toast.
 */
package come.isuixin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.VerCodeBean;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.ProgressResultDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VerCodePresenter extends BasePresenter {
    private ProgressResultDialog progressDialog;

    public VerCodePresenter( ResultCallback callback, Context context, ProgressResultDialog progressDialog) {
        this.view =callback;
        this.context= context;
        this.progressDialog=progressDialog;
    }


    /**
     * 获取验证码
     *
     * @param phone
     */
    public void sendVerCode(String phone) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("mobile", phone);
        OkHttpUtils
                .get().url(AppConstants.gatewayUrl
        )
                .addParams("channelCode", "ltzs").addParams("method", "cn.aisuixin.api.verification.code").addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map))).addParams("bizContent", JsonUtils.toJson(map))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.showError();
                        ToastUtils.showCustomToast(context, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.log("LoginAc", response);

                        // An empty body does nothing here: no toast, no dialog change and no view
                        // call.
                        if (!TextUtils.isEmpty(response)) {

                            VerCodeBean bean = JsonUtils.fromJson(response, VerCodeBean.class);
                            // Success on the dialog means only that the reply parsed, not that the
                            // code was accepted. A rejected code still shows success before its
                            // toast.
                            if (bean != null) {
                                progressDialog.showSuccess();

                                // Only a code of exactly "10000" reaches the view; any other code
                                // shows the server's msg as a toast.
                                if (bean.getCode().equals("10000")) {
                                    view.onResult(bean);
                                } else {
                                    ToastUtils.showCustomToast(context, bean.getMsg());
                                }

                            } else {
                                progressDialog.showError();
                                ToastUtils.showCustomToast(context, "网络异常，稍后再试");
                            }


                        }
                    }
                });
    }
}
