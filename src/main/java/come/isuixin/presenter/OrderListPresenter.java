/*
 * Fetches the user's order list from the authorized order-list method, using the stored token, and
 * passes the parsed OrderGroupBean to the ResultCallback. loadOrders takes an optional state
 * layout and swipe-refresh view. Both callbacks update these views and dismiss the loading dialog
 * before anything else, so the spinners stop on either outcome. Errors while parsing bizContent
 * are caught and logged.
 */
package come.isuixin.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OrderGroupBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.StateLayout;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 功能：订单列表
 */

public class OrderListPresenter extends BasePresenter {
    public OrderListPresenter(ResultCallback resultCallback, Context context,
                              GifLoadingDialog loadingDialog) {
        this.view = resultCallback;
        this.context = context;
        this.loadingDialog = loadingDialog;
    }

    /**
     * Sends status "0" as the only filter. Either view argument may be null and is then skipped,
     * and the loading dialog is also null-checked.
     */
    public void loadOrders(final StateLayout stateLayout,
                           final SwipeRefreshLayout swipeRefreshLayout) {
        Map paramsMap = new HashMap<>();
        paramsMap.put("status", "0");
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(paramsMap)))
                .addParams("bizContent", JsonUtils.toJson(paramsMap))
                .addParams("token", TokenManager.getInstance(context).getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (stateLayout != null) {
                    stateLayout.showError();
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The success state is shown as soon as any reply arrives, before the body is
                // checked, so a reply with an error code still leaves the layout in that state.
                if (stateLayout != null) {
                    stateLayout.showSuccess();
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                // A reply without bizContent, or one that fails to parse, produces no callback and
                // no message.
                if (oriBean != null && oriBean.getBizContent() != null) {
                    Logger.logJson(logTag, oriBean.getBizContent(), "租赁订单 进行中");
                    // An exception thrown by parsing, or by the callback itself, is logged here
                    // rather than passed up to the HTTP callback.
                    try {
                        OrderGroupBean orderGroup = JsonUtils.fromJson(oriBean.getBizContent(),
                                OrderGroupBean.class);
                        if (orderGroup != null) {
                            view.onResult(orderGroup);
                        }
                    } catch (Exception e) {
                        Logger.log("IngFragment异常", e.toString());
                    }
                }
            }
        });
    }

}
