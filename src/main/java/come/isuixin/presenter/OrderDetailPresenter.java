/*
 * Loads one order's details for the ResultCallback view. It checks the order id, sends an
 * authorized gateway request carrying the id and the stored token, and hands the parsed OrderDBean
 * to the view. loadingDialog comes from BasePresenter and is assigned here. This code dismisses it
 * in both callbacks but never shows it. Exceptions thrown while the request is built or sent are
 * caught and logged rather than passed up.
 */
package come.isuixin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OrderDBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrderDetailPresenter extends BasePresenter {


    public OrderDetailPresenter(ResultCallback callback, Context context, GifLoadingDialog loadingDialog){
        this.view=callback;
        this.context=context;
        this.loadingDialog=loadingDialog;
    }
    public void loadOrderDetail(String orderId){
          /* 捕获异常并打印 */
        try {


            Map<String, String> map = new HashMap<String, String>();
            // An empty or null id shows a toast and returns before any request. In that case no
            // callback runs and the loading dialog is left as it is.
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.showToast(context, "哥们，咋没订单id呢？");
                return;
            }
            map.put("orderId", orderId);

            OkHttpUtils
                    .get()
                    .url(AppConstants.gatewayUrl)
                    .addParams("channelCode", "ltzs")
                    .addParams("method", "cn.aisuixin.api.authorized.order.detail")
                    .addParams("timestamp", AppConstants.launchTime)
                    .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                    .addParams("bizContent", JsonUtils.toJson(map))
                    .addParams("token", TokenManager.getInstance(context).getToken())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {


                            loadingDialog.dismiss();


                            // A reply without bizContent is dropped with no toast. The view is
                            // called only when bizContent exists, but the parsed OrderDBean itself
                            // is not null-checked.
                            OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                            if (oriBean != null && oriBean.getBizContent() != null) {
                                OrderDBean bean = JsonUtils.fromJson(oriBean.getBizContent(), OrderDBean.class);
                                //打印json数据
                                Logger.logJson(logTag, oriBean.getBizContent(), null);
                                view.onResult(bean);
                            }
                        }
                    });


        } catch (Exception e) {
            // The try block covers only the synchronous part. Exceptions thrown later inside the
            // callbacks run on another path and are not caught here.
            Logger.log("OrderDetailActivity异常", e.toString());
        }
    }



}
