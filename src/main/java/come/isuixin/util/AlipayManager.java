/*
 * Requests a signed Alipay order string for an order from the gateway, runs the Alipay SDK payment
 * on a worker thread and handles the outcome on the Handler's thread with toasts and activity
 * changes. startPay stores the mode flag and the activity in fields of the shared singleton, and
 * the Handler reads both when the result arrives, so a second startPay before the first result
 * replaces what that result will use. With isPay true the outcome is treated as a payment; with
 * false it is treated as a freeze, using its own screens and the "dongjiefrom" preference entry.
 */
package come.isuixin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.PayBean;
import come.isuixin.ui.activity.ConfirmOrderActivity;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.activity.PayActivity;
import come.isuixin.ui.activity.YuyueSuccessActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AlipayManager {

    private Activity activity;
    private static AlipayManager instance;
    /**
     * Chooses the branch in handleMessage: true for a payment result, false for a freeze result;
     * each startPay call sets it.
     */
    private boolean isPay = false;

    private AlipayManager() {
    }

    /**
     * Creates the one shared instance lazily, checking null again inside the lock so racing first
     * calls still build a single instance.
     */
    public static AlipayManager getInstance() {
        if (instance == null) {
            synchronized (AlipayManager.class) {
                if (instance == null) {
                    instance = new AlipayManager();
                }
            }
        }
        return instance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so
     * worker results are handled there; the toasts and activity calls below need that to be the
     * main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2 in startPay, and what value 1 is the
                    // only message handled.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.parseResult();

                    String resultStatus = payResult.getResultStatus();

                    Intent intent;

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (isPay) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            Logger.log("支付", "支付成功");
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                            // Other activity types only get the toast and stay open.
                            if (activity instanceof PayActivity || activity instanceof ConfirmOrderActivity) {
                                activity.finish();
                                //跳转到订单
                                intent = new Intent(activity, OrderActivity.class);
                                activity.startActivity(intent);
                            }

                        } else {
                            Logger.log("冻结", "冻结成功");
                            // Clearing the marker here keeps a later freeze failure from taking
                            // the ConfirmOrderActivity branch below.
                            PrefsUtils.remove("dongjiefrom");
                            activity.finish();
                            //跳转到冻结成功界面
                            intent = new Intent(activity, YuyueSuccessActivity.class);
                            intent.putExtra("dongjieresult", true);
                            activity.startActivity(intent);
                        }

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果确认中，最终以异步通知结果为准
                        if (isPay) {
                            Logger.log("支付", "支付失败");
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Logger.log("冻结", "冻结失败");

                            // The marker is read with an empty-string default, so a missing entry
                            // skips the dialog branch and falls through to the failure screen.
                            String from = (String) PrefsUtils.get("dongjiefrom", "");
                            if (!TextUtils.isEmpty(from)) {
                                if (from.equals("ConfirmOrderActivity")) {
                                    // When the freeze began from ConfirmOrderActivity, the marker
                                    // is cleared and that screen stays open to show its authorize
                                    // dialog; the cast relies on the stored name matching the
                                    // current activity.
                                    PrefsUtils.remove("dongjiefrom");
                                    ((ConfirmOrderActivity) activity).showAuthorizeDialog();
                                    return;
                                }
                            }

                            activity.finish();
                            //跳转到冻结失败界面
                            intent = new Intent(activity, YuyueSuccessActivity.class);
                            intent.putExtra("dongjieresult", false);
                            activity.startActivity(intent);

                        }
                    }
                    break;
            }

        }
    };

    /**
     * 服务器计算签名
     *
     * @param orderId
     * @param activity
     */
    public void requestPaySign(String orderId, final Activity activity, String couponId) {
        // orderId and an optional couponId form the bizContent JSON, and the same JSON text is
        // passed to AppConstants.sign, so the signed text matches what is sent.
        Map<String, String> parMap = new HashMap<>();
        parMap.put("orderId", orderId);
        Logger.log("签名的订单号", "" + orderId);
        if (!TextUtils.isEmpty(couponId)) {
            parMap.put("couponId", couponId);
        }
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.alipay.getAppPaySign")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(parMap)))
                .addParams("bizContent", JsonUtils.toJson(parMap))
                .addParams("token", TokenManager.getInstance(activity).getToken())
                .build().execute(new StringCallback() {
            // Network errors show a message and start no payment.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(activity, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.log("PayResponse", response);
                // A response that does not parse does nothing; one without bizContent shows the
                // server's message and starts no payment.
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                if (oriBean != null) {
                    if (oriBean.getBizContent() != null) {
                        PayBean payBean = JsonUtils.fromJson(oriBean.getBizContent(), PayBean.class);
                        // The PayBean value is the order string for the SDK, and true makes the
                        // result be handled as a payment.
                        startPay(true, activity, payBean.getValue());
                        Logger.log("支付串", payBean.getValue());
                    } else {
                        ToastUtils.showToast(activity, "" + oriBean.getMsg());
                    }
                }
            }
        });

    }

    public void startPay(boolean pay, Activity act, final String payInfo) {

        // Both fields are set before the thread starts, because the worker and the Handler read
        // them later rather than taking them as arguments.
        isPay = pay;

        activity = act;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on this
                // separate thread.
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result goes back to the Handler's thread, where handleMessage shows toasts
                // and changes activities.
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
