/*
 * Lists the cash-card coupons usable for a given start price and returns the chosen one to the
 * caller. onCreate reads startPrice and isFirstCouponSelect from the intent, sets up the list and
 * adapter, and asks UsableCouponPresenter for coupons. The presenter answers through onResult,
 * which fills the adapter or hides the bottom bar. A list tap updates selectedIndex, and the
 * confirm button returns that coupon under the "coupon" extra with result code 100.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import come.isuixin.R;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.presenter.UsableCouponPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.adapter.PayCouponAdapter;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;

/**
 * 选择现金卡
 */

public class PayMonyCardActivity extends BaseActivity implements ResultCallback {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.get_tq)
    Button getTq;
    @BindView(R.id.recycleView)
    XRecyclerView recycleView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Created in onCreate before loadCoupons shows it; onResult dismisses it.
     */
    public GifLoadingDialog loadingDialog;
    private UsableCouponPresenter presenter;
    private PayCouponAdapter adapter;
    private CouponBean couponBean;
    /**
     * Read from the intent before initView, because the adapter receives it in its constructor.
     */
    public boolean isFirstCouponSelect;
    public String startPrice;
    /**
     * Cleared on the first list tap.
     */
    public boolean isDefaultSelection = true;
    private void initView() {
        tvContent.setText("使用现金卡");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setPullRefreshEnabled(false);
        // The flag is passed as a value, so it must be set before this line.
        adapter = new PayCouponAdapter(this, isFirstCouponSelect);
        recycleView.setAdapter(adapter);
        adapter.setOnCouponClickListener(new PayCouponAdapter.OnCouponClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter is redrawn in full so the previous and new selections both update.
                isDefaultSelection = false;
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 0表示默认
    // 选择的优惠券的项
    public int selectedIndex = 0;

    /**
     * loadingDialog and presenter must already exist, which onCreate ensures by calling this last.
     */
    private void loadCoupons() {
        loadingDialog.show();
        presenter.loadUsableCoupons(startPrice);
    }



    @Override
    public void onResult(Object object) {
        // The dialog is closed before the result is checked, so it also closes when no coupons
        // arrive.
        loadingDialog.dismiss();
        couponBean = (CouponBean) object;
        // A missing or empty list hides the bottom bar; otherwise the list goes to the adapter.
        if (couponBean != null && couponBean.getList() != null && couponBean.getList().size() > 0) {
            llBottom.setVisibility(View.VISIBLE);
            adapter.setCoupons(couponBean.getList());
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "使用现金卡";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_money_card);
        ButterKnife.bind(this);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        startPrice = getIntent().getStringExtra("startPrice");
        // The default of true applies when the caller omits the extra.
        isFirstCouponSelect = getIntent().getBooleanExtra("isFirstCouponSelect", true);
        presenter = new UsableCouponPresenter(this, this, loadingDialog);
        initView();
        loadCoupons();
    }

    @OnClick({R.id.iv_left, R.id.get_tq, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.get_tq:
                Intent intentCoupon = new Intent();
                // The coupon extra is added unless selectedIndex is -1; with the default 0 the
                // first coupon is returned.
                if (selectedIndex != -1) {
                    intentCoupon.putExtra("coupon", couponBean.getList().get(selectedIndex));
                }
                // PayActivity does not check this result code, only the request code it used.
                setResult(100, intentCoupon);
                finish();
                break;

            case R.id.iv_right:
                // The right header icon opens HelpCenterActivity.
                launchActivity(PayMonyCardActivity.this, HelpCenterActivity.class);
                break;
            default:
                break;
        }
    }
}
