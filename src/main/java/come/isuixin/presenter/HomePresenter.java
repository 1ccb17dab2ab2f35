/*
 * Loads the home page data from the gateway and passes it to the ResultCallback only when it is
 * complete. The view, context and loadingDialog fields are inherited and set in the constructor.
 * loadHomeData dismisses the loading dialog on both the error and the response path, and delivers
 * a HomeFragmentDataBean only when its banner, hot phone and subject lists all have entries.
 */
package come.isuixin.presenter;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.HomeFragmentDataBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 功能：处理首页数据
 */

public class HomePresenter extends BasePresenter {
    public HomePresenter(ResultCallback resultCallback, Context context, GifLoadingDialog loadingDialog) {
        this.view = resultCallback;
        this.context = context;
        this.loadingDialog = loadingDialog;
    }

    /**
     * Requests one page of up to 100 entries, starting at 0. The same JSON string is both signed
     * and sent as bizContent.
     */
    public void loadHomeData() {
        Map bizMap = new HashMap<>();
        Map pageInfo = new HashMap<>();
        pageInfo.put("pageLimit", 100);
        pageInfo.put("pageStart", 0);
        bizMap.put("pageInfoReqBodyVO", pageInfo);
        bizMap.put("featureMarkType", "1");
        bizMap.put("channelCode", "APP");

        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.homepage.data")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(bizMap)))
                .addParams("bizContent", JsonUtils.toJson(bizMap))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                Logger.logJson(logTag, e.toString(), "首页数据");
                ToastUtils.showToast(context, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                if (oriBean != null && oriBean.bizContent != null) {
                    Logger.logJson(logTag, oriBean.bizContent, "首页数据");
                    HomeFragmentDataBean homeFragmentDataBean = JsonUtils.fromJson(oriBean.bizContent, HomeFragmentDataBean.class);
                    //校验数据
                    if (homeFragmentDataBean == null || homeFragmentDataBean.getBannerInfoList().size()
                            <= 0 || homeFragmentDataBean.getHotPhones().getHotList().size() <= 0
                            || homeFragmentDataBean.getSubjectInfoList().size() <= 0) {
                        // Incomplete data ends silently, with no callback and no toast; the
                        // loading dialog has already been dismissed.
                        return;
                    }
                    view.onResult(homeFragmentDataBean);
                } else {
                    // A reply that does not parse is dropped without any message.
                    if (oriBean != null) {
                        ToastUtils.showToast(context, oriBean.getMsg());
                    }
                }
            }
        });
    }

}
