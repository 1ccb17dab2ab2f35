/*
 * Lists ongoing orders through OrderListPresenter and reacts to authorization results broadcast
 * with action com.zhima.orderNo. The presenter receives the state layout and the refresh layout,
 * and it reports the parsed OrderGroupBean back through onResult, which fills the adapter. The
 * receiver is registered in onCreateView before the base class builds the view, and it is
 * unregistered in onDestroyView. Each result it receives either shows a dialog, opens a failure
 * screen or moves on to order confirmation. Orders are reloaded on every resume as well as on
 * pull-to-refresh.
 */
package come.isuixin.ui.fragments.orderfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import come.isuixin.R;
import come.isuixin.model.bean.GoodsReceipBean;
import come.isuixin.model.bean.Order;
import come.isuixin.model.bean.OrderGroupBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.presenter.OrderListPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.activity.ConfirmOrderActivity;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.activity.SouQFailedActivity;
import come.isuixin.ui.adapter.OrderAdapter;
import come.isuixin.ui.fragments.cardfragment.BaseCardFragment;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.AuthFlowNavigator;
import come.isuixin.util.ConfirmDialog;
import come.isuixin.util.EmptyViewHelper;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PrefsUtils;

import java.util.List;

public class IngFragment extends BaseCardFragment implements SwipeRefreshLayout.OnRefreshListener, ResultCallback {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private OrderAdapter adapter;
    private GifLoadingDialog loadingDialog;
    private IntentFilter intentFilter;
    private OrderListPresenter presenter;

    /**
     * Reads the raw response from huojian_result, parses it as OriBean and branches on its code.
     * Any exception thrown while handling it is caught and dropped, which leaves the screen
     * unchanged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String result = intent.getStringExtra("huojian_result");
                String zmOrderNo = intent.getStringExtra("zmrz_orderNo");
                String orderId = intent.getStringExtra("orderId");
                Logger.log("IngFragment", zmOrderNo + "  " + result);

                OriBean oriBean = JsonUtils.fromJson(result, OriBean.class);
                if (oriBean.getCode().equals("40007")) {//错误码40007 芝麻认证失败
                    new ConfirmDialog().showConfirmDialog(activity, false, 0, "芝麻认证失败", true, false);
                } else if (oriBean.getCode().equals("40016") && oriBean.bizContent != null) {

                    GoodsReceipBean bean = JsonUtils.fromJson(oriBean.bizContent, GoodsReceipBean.class);
                    // bindCode "3" opens SouQFailedActivity. Codes 0, 1, 2, 4, 5 and 7 show the
                    // server's bindMsg in a dialog, and any other code does nothing.
                    if (bean.getBindCode().equals("3")) {

                        Intent intentFailed = new Intent(activity, SouQFailedActivity.class);
                        startActivity(intentFailed);

                    } else if (bean.getBindCode().equals("0") || bean.getBindCode().equals("1") || bean.getBindCode().equals("2") || bean.getBindCode().equals("4") || bean.getBindCode().equals("5") || bean.getBindCode().equals("7")) {
                        new ConfirmDialog().showConfirmDialog(activity, false, 0, bean.getBindMsg(), true, false);

                    }
                } else {
                    // Reached for every code other than the two above, and also for 40016 when
                    // bizContent is null. For example, code "40016" with no bizContent lands here
                    // instead of reaching the bindCode checks.
                    GoodsReceipBean bean = JsonUtils.fromJson(oriBean.bizContent, GoodsReceipBean.class);
                    String logMessage = "等级不够。";
                    if (bean.getZmGrade()) {
                        // The order id is saved to preferences before ConfirmOrderActivity starts,
                        // and the full raw result is forwarded to it. When getZmGrade is false,
                        // only a log line is written.
                        PrefsUtils.put("orderId", orderId);
                        Intent intentGo = new Intent(activity, ConfirmOrderActivity.class);
                        intentGo.putExtra("huojian_result", result);
                        startActivity(intentGo);
                        logMessage = "已经跳转。";
                    }
                    Logger.log("商品详情", logMessage);
                }
            } catch (Exception e) {
            }

        }
    };

    @Override
    protected View createSuccessView() {
        View view = View.inflate(activity, R.layout.fragment_order, null);
        loadingDialog = ((OrderActivity) getActivity()).loadingDialog;
        // The presenter is created here because loadData, which the base class calls right after
        // this method, needs it along with the shared loading dialog.
        presenter = new OrderListPresenter(this, activity, loadingDialog);

        listView = view.findViewById(R.id.lv);
        refreshLayout = view.findViewById(R.id.swipe_layout);//下拉刷新
        //设置下拉刷新的监听
        refreshLayout.setOnRefreshListener(this);

        adapter = new OrderAdapter(activity);
        listView.setAdapter(adapter);

        // Tapping the empty view opens MainActivity with the extra from=IngFragment.
        new EmptyViewHelper(listView, false, new EmptyViewHelper.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                Intent intentGlance = new Intent(activity, MainActivity.class);
                intentGlance.putExtra("from", "IngFragment");
                activity.startActivity(intentGlance);
            }
        }, (FrameLayout) view);

        return view;
    }

    @Override
    public void loadData() {
        // The dialog is shown only when it exists and its getWindow returns null.
        if (loadingDialog != null && loadingDialog.getWindow() == null) {
            loadingDialog.show();
        }
        // The presenter drives the StateLayout and the refresh spinner, and its results come back
        // through onResult.
        presenter.loadOrders(stateLayout, refreshLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhima.orderNo");
        // The maximum priority puts this receiver first among the receivers of an ordered
        // broadcast with this action.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Registration runs on every onCreateView, even when the base class reuses its
        // StateLayout. The unregister in onDestroyView matches it.
        AuthFlowNavigator.registerResultReceiver(activity, receiver, intentFilter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResult(Object object) {
        // Any result other than an OrderGroupBean is ignored.
        if (object instanceof OrderGroupBean) {
            OrderGroupBean bean = (OrderGroupBean) object;
            if (bean != null) {
                List<Order> orders = bean.getData();
                adapter.setOrders(orders);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the first display loads once from onCreateView and again here.
        loadData();
    }
}
