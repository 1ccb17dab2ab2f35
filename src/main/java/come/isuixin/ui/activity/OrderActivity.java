/*
 * Hosts the rental order list as three fragment pages in a pager whose swiping is turned off, so
 * the page changes only through the three header tabs. onCreate binds the views with ButterKnife,
 * creates the loading dialog and builds the tabs. onStart sets the title and, when the launching
 * intent carries a "huojian_result" extra, parses it and shows a confirmation dialog. selectTab
 * keeps the header highlight and the pager page in step. onViewClicked routes header clicks into
 * selectTab and turns back and help clicks into navigation.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import come.isuixin.R;
import come.isuixin.ui.adapter.FragmentsAdapter;
import come.isuixin.util.ConfirmDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.model.bean.GoodsReceipBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.fragments.orderfragment.CancelFragment;
import come.isuixin.ui.fragments.orderfragment.EndFragment;
import come.isuixin.ui.fragments.orderfragment.IngFragment;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.IndexViewPager;
import come.isuixin.ui.myview.LoadingDialogFactory;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {

    /**
     * Raw JSON taken from the "huojian_result" intent extra in onStart; when it is empty or
     * absent, no dialog is shown.
     */
    private String huojianResult;
    /**
     * Pages in pager order: index 0 is IngFragment, 1 is EndFragment, 2 is CancelFragment. The
     * list is set in initTabs, so it stays null until onCreate has run.
     */
    private ArrayList<Fragment> fragments;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_not_use)
    TextView tvNotUse;
    @BindView(R.id.iv_not_use)
    ImageView ivNotUse;
    @BindView(R.id.ll_not_use)
    RelativeLayout llNotUse;
    @BindView(R.id.tv_has_use)
    TextView tvHasUse;
    @BindView(R.id.iv_has_use)
    ImageView ivHasUse;
    @BindView(R.id.ll_has_use)
    RelativeLayout llHasUse;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.iv_over)
    ImageView ivOver;
    @BindView(R.id.ll_over)
    RelativeLayout llOver;
    @BindView(R.id.tabpager)
    IndexViewPager tabpager;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Public and created once in onCreate; nothing in this class shows or hides it.
     */
    public GifLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must run before initTabs and, later, initTitle, which both use the bound views; without
        // it tabpager and the header views are null.
        ButterKnife.bind(this);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        initTabs();
        Logger.log("lifecircle", "OrderActivity  onCreate");
    }

    /**
     * Parses in two stages: the extra becomes an OriBean, and that bean's bizContent string is
     * parsed again as a GoodsReceipBean whose bind message is shown.
     */
    private void showBindDialog(OriBean oriBean) {
        GoodsReceipBean goodsReceipt = JsonUtils.fromJson(oriBean.bizContent, GoodsReceipBean.class);
        new ConfirmDialog()
                .showConfirmDialog(this, false, 0, goodsReceipt.getBindMsg(), true, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log("lifecircle", "OrderActivity  onStart");
        // Runs on every start, so the title is set again each time the activity returns to the
        // foreground.
        initTitle();
        // This runs in onStart, not onCreate; the extra is removed once read, so the dialog does
        // not reappear when the activity comes back to the foreground with the same intent.
        huojianResult = this.getIntent().getStringExtra("huojian_result");
        getIntent().removeExtra("huojian_result");
        if (!TextUtils.isEmpty(huojianResult)) {
            showBindDialog(JsonUtils.fromJson(huojianResult, OriBean.class));
        }
    }

    private void initTitle() {
        tvContent.setText("租赁订单");
    }

    private void initTabs() {
        IngFragment ingFragment = new IngFragment();
        EndFragment endFragment = new EndFragment();
        CancelFragment cancelFragment = new CancelFragment();

        fragments = new ArrayList<>();
        fragments.add(ingFragment);
        fragments.add(endFragment);
        fragments.add(cancelFragment);

        FragmentsAdapter fragmentsAdapter = new FragmentsAdapter(
                getSupportFragmentManager(), fragments);

        tabpager.setAdapter(fragmentsAdapter);
        // selectTab(0) colors the first header and moves the pager to page 0, so the screen opens
        // on IngFragment.
        selectTab(0);
        tabpager.setCurrentItem(0);
        // With scrolling off, a swipe cannot move the pager away from the highlighted header; in
        // this class only selectTab changes the page after setup.
        tabpager.setScrollEnabled(false);
    }

    /**
     * Turns one of the three headers blue and makes its indicator image visible, sets the other
     * two to black_deep and hides their indicators, then shows the matching pager page. A position
     * other than 0, 1 or 2 matches no case and changes nothing. Example: selectTab(1) turns
     * tvHasUse blue, shows ivHasUse, hides the other two indicators and moves to EndFragment.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0: {
                tvNotUse.setTextColor(getResources().getColor(R.color.blue));
                ivNotUse.setVisibility(View.VISIBLE);
                tvHasUse.setTextColor(getResources().getColor(R.color.black_deep));
                ivHasUse.setVisibility(View.GONE);
                tvOver.setTextColor(getResources().getColor(R.color.black_deep));
                ivOver.setVisibility(View.GONE);
                tabpager.setCurrentItem(0);
            }
            break;
            case 1: {
                tvNotUse.setTextColor(getResources().getColor(R.color.black_deep));
                ivNotUse.setVisibility(View.GONE);
                tvHasUse.setTextColor(getResources().getColor(R.color.blue));
                ivHasUse.setVisibility(View.VISIBLE);
                tvOver.setTextColor(getResources().getColor(R.color.black_deep));
                ivOver.setVisibility(View.GONE);
                tabpager.setCurrentItem(1);
            }
            break;
            case 2: {
                tvNotUse.setTextColor(getResources().getColor(R.color.black_deep));
                ivNotUse.setVisibility(View.GONE);
                tvHasUse.setTextColor(getResources().getColor(R.color.black_deep));
                ivHasUse.setVisibility(View.GONE);
                tvOver.setTextColor(getResources().getColor(R.color.blue));
                ivOver.setVisibility(View.VISIBLE);
                tabpager.setCurrentItem(2);
            }
            break;
        }
    }

    @OnClick({R.id.iv_left, R.id.ll_not_use, R.id.ll_has_use, R.id.ll_over, R.id.iv_right})
    public void onViewClicked(View view) {
        // The back arrow closes the activity and the right icon opens HelpCenterActivity. Each
        // header row selects its tab: ll_not_use gives 0, ll_has_use gives 1, ll_over gives 2.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                launchActivity(OrderActivity.this, HelpCenterActivity.class);
                break;
            case R.id.ll_not_use:
                selectTab(0);
                break;
            case R.id.ll_has_use:
                selectTab(1);
                break;
            case R.id.ll_over:
                selectTab(2);
                break;
        }
    }

    /**
     * Returns the page at that pager index. Positions outside 0..2 throw
     * IndexOutOfBoundsException, and a call before onCreate throws NullPointerException because
     * the list is not built yet.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public String getPageName() {
        // Uses the title text as the page name; falls back to "" when the title view is not bound,
        // as before ButterKnife.bind or after unbinding.
        return tvContent != null ? tvContent.getText().toString() : "";
    }
}
