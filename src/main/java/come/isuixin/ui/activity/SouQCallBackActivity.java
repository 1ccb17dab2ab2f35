/*
 * Handles the return from an external authorization: it reads an "orderNo" query parameter from
 * the intent's data URI and an "orderId" saved earlier in preferences. It then asks the gateway
 * for the authorized user's info, showing a loading dialog and no layout of its own. On a response
 * it broadcasts the raw reply and both order numbers to receivers in this app's package, then
 * closes. On a network error it closes without broadcasting.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SouQCallBackActivity extends BaseActivity {

    /**
     * Comes from the callback URI and is sent as "zmOrderNo" in the request and as "zmrz_orderNo"
     * in the broadcast.
     */
    private String zmOrderNo;
    /**
     * Read from preferences with an empty-string default, so the screen that starts the
     * authorization must have stored it first.
     */
    private String orderId;
    public GifLoadingDialog loadingDialog;

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        final Uri data = getIntent().getData();
        zmOrderNo = data.getQueryParameter("orderNo");
        // Sent to the gateway under the key "orderNo", not "orderId".
        orderId = (String) PrefsUtils.get("orderId", "");
        Logger.log("授权回调页", "芝麻号=" + zmOrderNo);
        queryAuthorizedUser();
    }

    /**
     * The map is serialized twice, once for the signature and once as bizContent. Both use the
     * same unchanged map, so the signature covers the same JSON that is sent.
     */
    private void queryAuthorizedUser() {

        Map<String, String> map = new HashMap<>();
        map.put("zmOrderNo", zmOrderNo);
        map.put("orderNo", orderId);

        loadingDialog.show();
        OkHttpUtils.get().url(AppConstants.gatewayUrl).addParams
                ("channelCode", "ltzs").
                addParams("method", "cn.aisuixin.api.authorized.user.info")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No broadcast is sent on failure, so listeners waiting for the result
                        // hear nothing.
                        loadingDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // Broadcasts whatever the server returned, with no check of the result code.
                    // Receivers must parse "huojian_result" themselves; the parsed OriBean is not
                    // used here.
                    private void handleResponse(String response, int id) {
                        loadingDialog.dismiss();
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        Intent intent = new Intent();
                        intent.setAction("com.zhima.orderNo");
                        // Setting the package limits delivery to receivers inside this app.
                        intent.setPackage(getPackageName());
                        intent.putExtra("huojian_result", response);
                        intent.putExtra("zmrz_orderNo", zmOrderNo);
                        intent.putExtra("orderId", orderId);
                        Logger.log("授权回调页", "订单OrderNo="+orderId+"支付宝返回OrderNo="+zmOrderNo+"  认证结果="+response);
                        sendBroadcast(intent);
                        // Finishes only after the broadcast, so the result is sent before the
                        // screen goes away.
                        finish();
                    }
                });
    }

}
