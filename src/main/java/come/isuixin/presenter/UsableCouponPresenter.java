/*
 * Loads the list of usable coupons, optionally sending a start price, and passes the parsed
 * CouponBean to the ResultCallback view. It shows the loadingDialog from BasePresenter before
 * sending the token-carrying gateway request. Both callbacks dismiss that dialog. A reply without
 * bizContent shows the server's message as a toast instead of reaching the view.
 */
package come.isuixin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.CouponBean;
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

public class UsableCouponPresenter extends BasePresenter {



    public UsableCouponPresenter(ResultCallback callback, Context context, GifLoadingDialog loadingDialog){
        this.context=context;
        this.view=callback;
        this.loadingDialog=loadingDialog;
    }

    public void loadUsableCoupons(String startPrice){
        Map<String, String> map = new HashMap<String, String>();


        // An empty or null startPrice leaves the key out rather than sending it blank, and the
        // signature covers whatever the map ends up holding. For example, "99" adds the single
        // entry startPrice=99, while "" leaves the map with no entries.
        if (!TextUtils.isEmpty(startPrice)) {
            map.put("startPrice", startPrice);
            Logger.log(logTag, "startPrice=" + startPrice);
        }
        loadingDialog.show();
        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.conpon.useable.list")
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
                        // If the wrapper does not parse, the only effect is the dismissed dialog,
                        // with neither a toast nor a view call.
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null && oriBean.bizContent != null) {

                            // A failed parse still calls the view, passing null.
                            CouponBean bean = JsonUtils.fromJson(oriBean.bizContent, CouponBean.class);

                            //打印json数据
                            Logger.logJson(logTag, oriBean.bizContent, "使用优惠券");
                            view.onResult(bean);
                        } else if (oriBean != null) {
                            ToastUtils.showToast(context, oriBean.getMsg());
                        }
                    }
                });
    }
}
