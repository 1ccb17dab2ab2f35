/*
 * Lists the orders fetched with status "1" in a pull-to-refresh ListView. createSuccessView
 * inflates the order layout, takes the host activity's loading dialog and attaches an
 * OrderAdapter. loadData sends a signed gateway request and passes the returned orders to that
 * adapter. Both the base class's first load and every pull-to-refresh go through loadData, and
 * every callback path stops the refresh spinner and dismisses the dialog.
 */
package come.isuixin.ui.fragments.orderfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.Order;
import come.isuixin.model.bean.OrderGroupBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.adapter.OrderAdapter;
import come.isuixin.ui.fragments.cardfragment.BaseCardFragment;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.EmptyViewHelper;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.TokenManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EndFragment extends BaseCardFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private OrderAdapter adapter;
    private GifLoadingDialog loadingDialog;

    @Override
    protected View createSuccessView() {
        View view = View.inflate(activity, R.layout.fragment_order, null);
        // The cast fails unless OrderActivity hosts the fragment. loadingDialog must be assigned
        // here because loadData shows it immediately.
        loadingDialog = ((OrderActivity) getActivity()).loadingDialog;


        listView = view.findViewById(R.id.lv);
        refreshLayout = view.findViewById(R.id.swipe_layout);//下拉刷新
        //设置下拉刷新的监听
        refreshLayout.setOnRefreshListener(this);

        adapter = new OrderAdapter(activity);
        listView.setAdapter(adapter);

        // The helper needs the root as a FrameLayout and shows the no-orders message when the
        // adapter is empty.
        new EmptyViewHelper(listView, "您还没有相关订单!", (FrameLayout) view);

        return view;
    }

    @Override
    protected void loadData() {
        Map<String, String> param = new HashMap<>();
        // Only this status value differs between the order lists. It is serialized once for the
        // sign and again, identically, for bizContent.
        param.put("status", "1");

        loadingDialog.show();
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(param)))
                .addParams("bizContent", JsonUtils.toJson(param))
                .addParams("token", TokenManager.getInstance(activity).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error page is shown here. A reload from it calls onReload in the
                        // base class, which shows loading and calls loadData again.
                        stateLayout.showError();
                        refreshLayout.setRefreshing(false);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        stateLayout.showSuccess();
                        refreshLayout.setRefreshing(false);
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        // An unparsable response or a missing bizContent returns after the success
                        // page is already showing, so the adapter keeps its previous orders.
                        if (oriBean == null || oriBean.getBizContent() == null) {
                            return;
                        }
                        OrderGroupBean orderGroupBean = JsonUtils.fromJson(oriBean.getBizContent(), OrderGroupBean.class);
                        List<Order> orders = orderGroupBean.getData();
                        adapter.setOrders(orders);

                    }
                });

    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
