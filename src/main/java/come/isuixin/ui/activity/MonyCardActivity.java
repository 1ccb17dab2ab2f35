/*
 * Shows the user's cash cards in a list. onCreate binds the views and builds a presenter that
 * reports back through onResult. It then sets up the list and asks the presenter for the coupons
 * while the loading dialog is showing. onResult hands the returned list to the adapter, so the
 * adapter must exist before loadCoupons runs. The back icon closes the screen and the right icon
 * opens the help center.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import come.isuixin.R;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.presenter.CouponListPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.adapter.CouponAdapter;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;

/**
 * 我的现金卡
 */

public class MonyCardActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycleView)
    XRecyclerView recycleView;
    public GifLoadingDialog loadingDialog = null;
    private CouponAdapter couponAdapter;
    private CouponListPresenter presenter;

    /**
     * Sets the title and a list without pull-to-refresh. The adapter must exist before
     * onResult runs.
     */
    private void initView() {
        tvContent.setText("我的现金卡");
        couponAdapter = new CouponAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setPullRefreshEnabled(false);
        recycleView.setAdapter(couponAdapter);
    }
    /**
     * Called once from onCreate, after both the presenter and the adapter exist.
     */
    private void loadCoupons() {
        loadingDialog.show();
        presenter.loadCouponList();
    }

    @Override
    public String getPageName() {
        // Before binding tvContent is null and the page name falls back to an empty string; after
        // binding it is the title set in initView.
        if (tvContent != null) {
            return tvContent.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney_card);
        ButterKnife.bind(this);
        // The dialog is created only when none exists yet, and the same instance is handed to the
        // presenter.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        presenter = new CouponListPresenter(this, loadingDialog);
        initView();
        loadCoupons();

    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                launchActivity(this,HelpCenterActivity.class);

                break;
        }
    }

    @Override
    public void onResult(Object data) {
        // Results of any other type are ignored, leaving the list as it was.
        if (data instanceof CouponBean) {
            CouponBean bean = (CouponBean) data;
            if (bean != null) {
                couponAdapter.setCoupons(bean.getList());
            }
        }

    }

}
