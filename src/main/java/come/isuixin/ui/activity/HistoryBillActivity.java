/*
 * Shows the installment list for one order, with a progress bar for how many entries have status
 * 1. onCreate binds the views, creates the loading dialog, reads orderId from the intent and runs
 * loadStageList; a swipe-down runs it again. Each load replaces the adapter and sends one GET
 * request. If the reply parses through both levels, the list goes to showStageProgress and to the
 * adapter.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.StageListBean;
import come.isuixin.ui.adapter.StageAdapter;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.ui.myview.TestView;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HistoryBillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.container)
    TestView container;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private StageAdapter adapter;
    public GifLoadingDialog loadingDialog;
    private String orderId;

    /**
     * 分期统计进度
     */
    private void showStageProgress(StageListBean bean) {
        float paidCount = 0;
        // bean.getList() must be non-null; the only caller checks it before calling.
        List<StageListBean.StageBean> list = bean.getList();
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getStatus() == 1) {
                paidCount++;
            }
        }
        // Progress is the count of entries with status 1 over a fixed 12, so 3 such entries give 3
        // / 12 = 0.25. paidCount is a float so the division is not truncated to 0.
        container.setData(0, paidCount / 12, 1);
    }

    /**
     * 加载分期列表
     */
    private void loadStageList() {
        // A new, empty adapter is set on every load. During a refresh the old rows disappear at
        // once, and if the request fails or the reply does not parse, the list stays empty.
        adapter = new StageAdapter(this);
        lv.setAdapter(adapter);
        final Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("keyWord", "1");
        // The dialog is shown on every load, including pull-to-refresh while the swipe spinner is
        // also running; both callbacks dismiss it.
        loadingDialog.show();
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.rent.plan")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(params)))
                .addParams("bizContent", JsonUtils.toJson(params))
                .addParams("token", TokenManager.getInstance(this).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error only stops the two spinners; nothing is shown to the user and
                        // nothing retries.
                        swipeLayout.setRefreshing(false);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        swipeLayout.setRefreshing(false);
                        // The reply is parsed twice: the outer OriBean carries bizContent as a
                        // JSON string, which is parsed again into StageListBean. A null at either
                        // level leaves the list and the progress bar unchanged.
                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null && oriBean.getBizContent() != null) {
                            Logger.logJson("HistoryBillActivity", oriBean.getBizContent(), "分期列表");
                            StageListBean listBean = JsonUtils.fromJson(oriBean.getBizContent(), StageListBean.class);
                            if (listBean != null && listBean.getList() != null) {
                                //处理进度条
                                showStageProgress(listBean);
                                adapter.setData(listBean);
                            }
                        }
                    }
                });
    }

    private void initTitle() {
        ivRight.setVisibility(View.GONE);
        tvContent.setText("历史分期");
    }

    @Override
    public void onRefresh() {
        loadStageList();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historybill);
        ButterKnife.bind(this);
        // The dialog must exist before loadStageList, which shows it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        // orderId is read before the first load because loadStageList puts it straight into the
        // request.
        orderId = getIntent().getStringExtra("orderId");
        initTitle();
        loadStageList();
        // The refresh listener is set only after the first load has started, so that load never
        // comes from the swipe handler.
        swipeLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
