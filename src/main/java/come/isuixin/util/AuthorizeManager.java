/*
 * Asks the gateway for an authorization-freeze URL for one order and passes it to AlipayManager to
 * open. requestAuthorizeUrl sends a signed GET whose bizContent is the JSON of the order number.
 * It parses the reply as an OriBean whose own bizContent holds a FreeUrlBean, then hands that
 * bean's value to startFreeze. The single instance holds no state, so it can be shared by any
 * activity.
 */
package come.isuixin.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.FreeUrlBean;
import come.isuixin.model.bean.OriBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *Pkg：come.isuixin.util
 *Desction：授权冻结的管理器
 */

public class AuthorizeManager {

    private static AuthorizeManager instance;

    /**
     * Lazy creation with a double check; the lock taken is AlipayManager.class, not this class.
     */
    public static AuthorizeManager getInstance(){
        if(instance == null){
            synchronized (AlipayManager.class){
                if(instance == null){
                    instance = new AuthorizeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 使用冻结URL启动支付宝
     * @param url 冻结的URL
     */
    private void startFreeze(String url, Activity activity){
        // A null or empty URL only shows a toast, and nothing is started.
        if(TextUtils.isEmpty(url)){
            ToastUtils.showToast(activity, "没有获取到冻结的URL");
        }else {
            AlipayManager alipayManager = AlipayManager.getInstance();
            Logger.log("去冻结的url=",url);
            alipayManager.startPay(false,activity,url);
        }
    }

    //请求授权URL
    public void requestAuthorizeUrl(String orderNo, final Activity activity){
        Map<String, String> map = new HashMap<>();
        map.put("orderNo",orderNo);
        Logger.log("获取授权URL传的orderNo=",orderNo+"");
        // One JSON string is both signed by AppConstants.sign and sent as bizContent, so both
        // parameters always come from the same text.
        String gsonStr = JsonUtils.toJson(map);
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.create.freezesdk.apply")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(gsonStr))
                .addParams("bizContent", gsonStr)
                .addParams("token", TokenManager.getInstance(activity).getToken())
                .build()
                .execute(new StringCallback() {
                    // Network errors show a toast and make no further call.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(activity, "网络异常，稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.log("获取授权URL",response);
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        // A reply that fails to parse, so fromJson returns null, or that has no
                        // bizContent is dropped without any toast.
                        if(oriBean != null && oriBean.getBizContent() != null){
                            FreeUrlBean freeUrlBean = JsonUtils.fromJson(oriBean.getBizContent(), FreeUrlBean.class);
                            startFreeze(freeUrlBean.getValue(), activity);
                        }
                    }
                });
    }
}
