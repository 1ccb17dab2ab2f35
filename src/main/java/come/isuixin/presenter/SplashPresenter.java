/*
 * Fetches the startup advertisement for the splash screen. The reply decides whether the splash
 * view gets an AdvertiseBean or the app moves straight on. The request carries no token. A network
 * error, or a reply whose wrapper or bizContent is missing, starts MainActivity and finishes the
 * splash activity. Those failures therefore do not leave the user on the splash screen.
 */
package come.isuixin.presenter;

import android.content.Intent;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.AdvertiseBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.SplashActivity;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;

import okhttp3.Call;

public class SplashPresenter extends BasePresenter {

    /**
     * The SplashActivity is both context and view, which lets the callbacks cast context back to
     * SplashActivity and finish it.
     */
    public SplashPresenter(SplashActivity splashActivity) {
        this.context = splashActivity;
        this.view = splashActivity;
    }

    public void loadStartupAds() {
        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.startup.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson("")))
                .addParams("bizContent", JsonUtils.toJson(""))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        context.startActivity(new Intent(context, MainActivity.class));
                        ((SplashActivity) context).finish();
                    }


                    @Override
                    public void onResponse(String response, int id) {

                        //打印json数据
                        Logger.logJson(logTag, response, null);

                        // The fallback runs only when the wrapper or bizContent is missing. The
                        // advertisement bean is passed to the view without a null check, so
                        // handling a failed parse is left to the view.
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean == null || oriBean.getBizContent() == null) {

                            context.startActivity(new Intent(context, MainActivity.class));
                            ((SplashActivity) context).finish();
                            return;
                        }


                        AdvertiseBean bean = JsonUtils.fromJson(oriBean.getBizContent(), AdvertiseBean.class);

                        view.onResult(bean);

                    }


                });
    }
}
