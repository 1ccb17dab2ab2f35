/*
 * Shows the installment (rent plan) bills of one order, taken from the intent. Each resume or
 * pull-to-refresh rebuilds the adapter and fetches the plan. It regroups the stages by status,
 * feeds a progress view with counts scaled by 12, and binds the list. Only then does it request
 * buyout data, and when the buyout status is 2 it appends a local status-4 row. The stageList
 * field is written by the plan response and read by the row click handler. Row clicks open either
 * the buyout detail or the stage detail.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OrderBuyoutBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.StageListBean;
import come.isuixin.ui.adapter.StageListAdapter;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.ui.myview.TestView;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StageBillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.container)
    TestView container;
    public GifLoadingDialog loadingDialog;

    /**
     * Read from the intent. It is sent in both gateway requests and forwarded to the detail
     * screens.
     */
    private String orderId;
    private StageListAdapter billAdapter;
    /**
     * The last parsed plan. The click handler reads its paid-times value when a row is tapped.
     */
    private StageListBean stageList;
    /**
     * Intent flag with a false default, passed to the adapter and to the stage detail screen.
     */
    private boolean isZhongAnAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stagebill);
        ButterKnife.bind(this);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        orderId = getIntent().getStringExtra("orderId");
        isZhongAnAuth = getIntent().getBooleanExtra("isZhongAnAuth", false);
        initTitle();
        // A pull gesture calls onRefresh, which reruns loadStageList.
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list when returning from a detail screen.
        loadStageList();
    }

    /**
     * 加载分期列表
     */
    private void loadStageList() {
        // A fresh adapter on each load drops the old rows, including any buyout row that was
        // appended earlier. This keeps that row from being duplicated across reloads.
        billAdapter = new StageListAdapter(this, orderId);
        lv.setAdapter(billAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StageListBean.StageBean item = (StageListBean.StageBean) billAdapter.getItem(position);
                // Status 4 is assigned only by loadBuyout to the local buyout row; no status from
                // the server is mapped to 4 here.
                if (item.getStatus() == 4) {
                    Intent intent = new Intent(StageBillActivity.this, BuyOutDetail.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StageBillActivity.this, StageBillDetail.class);
                    intent.putExtra("HasPayTimes", stageList.getHasPayTimes());
                    intent.putExtra("qishu", item.getPeriodTime());
                    intent.putExtra("orderNumber", orderId);
                    intent.putExtra("isZhongAnAuth", isZhongAnAuth);
                    startActivity(intent);
                }
            }
        });


        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // The plan request sends the order id with a fixed keyWord of "1".
        map.put("keyWord", "1");
        loadingDialog.show();
        OkHttpUtils.get().url(AppConstants.gatewayUrl).
                addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.rent.plan")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public
                    void onError(Call call, Exception e, int id) {
                        // Stops the refresh spinner on both paths, so a failed pull does not leave
                        // it spinning.
                        swipeLayout.setRefreshing(false);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public
                    void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    private
                    void handleResponse(String response, int id) {
                        swipeLayout.setRefreshing(false);
                        loadingDialog.dismiss();
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null) {
                            Logger.logJson(StageBillActivity.class.getSimpleName(), oriBean.getBizContent(), "分期列表");
                        }
                        if (oriBean != null && oriBean.getBizContent() != null) {
                            stageList = JsonUtils.fromJson(oriBean.getBizContent(), StageListBean.class);
                            // With no parsed list nothing is shown and loadBuyout is never called,
                            // so the buyout row appears only after a valid plan.
                            if (stageList != null && stageList.getList() != null) {
                                showStageList(stageList);
                            }
                        }
                    }
                });
    }

    /**
     * Statuses other than 0 to 3 match no branch and are dropped from the displayed list. For
     * example, statuses [1,1,0,3,2] become [3,2,0,1,1].
     */
    private void showStageList(StageListBean stageListBean) {
        List<StageListBean.StageBean> list = new ArrayList<>();

        List<StageListBean.StageBean> list0 = new ArrayList<>();
        List<StageListBean.StageBean> list1 = new ArrayList<>();
        List<StageListBean.StageBean> list2 = new ArrayList<>();
        List<StageListBean.StageBean> list3 = new ArrayList<>();
        List<StageListBean.StageBean> stages = stageListBean.getList();
        // group by status, then show 3, 2, 0, 1 in that order
        for (int i = 0; i < stages.size(); i++) {
            int status = stages.get(i).getStatus();
            if (status == 0) {
                list0.add(stages.get(i));
            } else if (status == 1) {
                list1.add(stages.get(i));
            } else if (status == 2) {
                list2.add(stages.get(i));
            } else if (status == 3) {
                list3.add(stages.get(i));
            }
        }
        list.addAll(list3);
        list.addAll(list2);
        list.addAll(list0);
        list.addAll(list1);
        // Replaces the bean's list with the sorted, filtered one. stageList points to the same
        // bean, so its paid-times value stays available to the click handler.
        stageListBean.setList(list);
        // paidCount counts status-1 stages, and overdueCount counts status-2 and status-3 stages
        // together.
        int paidCount = list1.size();
        int overdueCount = (list3.size() + list2.size());
        if (overdueCount > 0) {
            // The fractions are always taken over 12, whatever the number of stages. With 4
            // status-1 and 2 status-2/3 stages this passes 5/12≈0.417, 4/12≈0.333 and 6/12=0.5.
            container.setData((float) (paidCount + 1) / 12, paidCount / 12.f, (float) (paidCount + overdueCount) / 12);
        } else {
            // With no status-2 or status-3 stages, only the first value is set; for example 3 paid
            // gives 0.25, 0, 0.
            container.setData((float) paidCount / 12, 0, 0);
        }
        billAdapter.bindData(stageListBean, isZhongAnAuth);

        // Runs after bindData so the buyout row is appended behind the sorted stages already in
        // the adapter.
        loadBuyout();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // This title also becomes the page name through getPageName.
        tvContent.setText("分期账单");
        line.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadStageList();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                launchActivity(this, HelpCenterActivity.class);
                break;
        }
    }

    @Override
    public String getPageName() {
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    /**
     * 买断条目
     */
    public void loadBuyout() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // Asks for the buyout data in rent-plan form by sending "isRentplan" as "YES".
        map.put("isRentplan", "YES");
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.buyout")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    private void handleResponse(String response, int id) {
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null) {
                            Logger.logJson(StageBillActivity.class.getSimpleName(), oriBean.getBizContent(), "买断条目");
                        }
                        if (oriBean != null && oriBean.getBizContent() != null) {
                            OrderBuyoutBean buyout = JsonUtils.fromJson(oriBean.getBizContent(), OrderBuyoutBean.class);
                            if (buyout != null) {
                                int status = buyout.getBuyoutStatus();
                                if (status == 2) {
                                    StageListBean moreItem = new StageListBean();
                                    // StageBean is an inner class, so it needs an enclosing
                                    // StageListBean; moreItem exists only for that.
                                    StageListBean.StageBean stageBean = moreItem.new StageBean();
                                    stageBean.setStatus(4);
                                    // The row shows buyoutAmount1 as its price,
                                    // buyoutPenaltyAmount1 as its derate amount, and the buyout
                                    // pay time.
                                    stageBean.setPrice(buyout.getBuyoutAmount1());
                                    stageBean.setDerateAmount(buyout.getBuyoutPenaltyAmount1());
                                    stageBean.setPayTime(buyout.getBuyoutPayTime());
                                    List<StageListBean.StageBean> stages = billAdapter.getStages();
                                    // Adds to the adapter's current stage list and then rebinds
                                    // that list so the new row is displayed.
                                    stages.add(stageBean);
                                    billAdapter.bindData(stages, isZhongAnAuth);
                                }
                            }
                        }
                    }
                });
    }
}
