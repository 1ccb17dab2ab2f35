/*
 * Pays an order through Alipay and reports the outcome to a caller-supplied PayCallback instead of
 * navigating. requestAliPay stores the callback in the singleton and asks the gateway for a buyout
 * pay string; on success it calls pay, which runs the SDK on a worker thread and posts the result
 * to the Handler. The Handler calls onSuccess for status 9000 and onFailure otherwise. A network
 * error calls onFailure directly, while a response without bizContent only shows the server
 * message and calls neither method.
 */
package come.isuixin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.PayBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付订单,通过支付宝
 */
public class AlipayOrderPayer {

    private Activity activity;
    private static AlipayOrderPayer instance;

    private AlipayOrderPayer() {
    }

    public static AlipayOrderPayer getInstance() {
        if (instance == null) {
            synchronized (AlipayOrderPayer.class) {
                if (instance == null) {
                    instance = new AlipayOrderPayer();
                }
            }
        }
        return instance;
    }

    /**
     * 支付回调接口
     */
    public interface PayCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Holds the callback from the latest requestAliPay; a direct pay call reports to whichever
     * callback was stored last.
     */
    private PayCallback callback = null;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Handles only message what 1, posted by pay's worker with the map from payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        callback.onSuccess();
                    } else {
                        // Every status other than 9000 lands here, a pending result included.
                        callback.onFailure();
                    }
                    break;
            }

        }
    };

    public void pay(Activity act, final String payInfo) {

        // Stored for the worker, which builds its PayTask from this field when it runs.
        activity = act;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 从服务器获取订单的支付串
     *
     * @param orderId   订单ID
     * @param activity  Activity
     * @param couponId  优惠券ID
     * @param callback  支付回调,处理支付结果
     */
    public void requestAliPay(String orderId, final Activity activity, String couponId, final PayCallback callback) {
        // Set before the request so both the network error path and the Handler can reach it.
        this.callback = callback;
        Map<String, String> parMap = new HashMap<>();
        parMap.put("orderId", orderId);
        // bizContent also carries bizType buyout, and the gateway method here is the app pay
        // method rather than the sign method used by AlipayManager.
        parMap.put("bizType", "buyout");
        Logger.log("签名的订单号", "" + orderId);
        if (!TextUtils.isEmpty(couponId)) {
            parMap.put("couponId", couponId);
        }
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.alipay.app.pay")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(parMap)))
                .addParams("bizContent", JsonUtils.toJson(parMap))
                .addParams("token", TokenManager.getInstance(activity).getToken())
                .build().execute(new StringCallback() {
            // A network error reports the payment as failed, so the caller gets a result.
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.log("PayResponse", response);
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                if (oriBean != null) {
                    if (oriBean.getBizContent() != null) {
                        PayBean payBean = JsonUtils.fromJson(oriBean.getBizContent(), PayBean.class);
                        // The PayBean value is the order string for the SDK; pay's result then
                        // reaches the stored callback through the Handler.
                        pay(activity, payBean.getValue());
                        Logger.log("支付串", payBean.getValue());
                    } else {
                        ToastUtils.showToast(activity, "" + oriBean.getMsg());
                    }
                }
            }
        });

    }

}
