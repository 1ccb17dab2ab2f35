/*
 * Category screen with a brand list on the left and a two-column goods grid on the right.
 * onCreateView inflates the layout, takes the loading dialog from MainActivity and creates a
 * GoodsPresenter that reports back through onResult, then asks for brands. A BrandList result
 * fills the left adapter and rebuilds the grid, which requests goods for the first brand; a
 * GoodsList result fills the grid with any top item placed first. Picking a brand shows the dialog
 * and requests its goods, and picking a goods item opens BusinessDetailsActivity.
 */
package come.isuixin.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import come.isuixin.R;
import come.isuixin.model.bean.BrandList;
import come.isuixin.model.bean.GoodsList;
import come.isuixin.presenter.GoodsPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.activity.BusinessDetailsActivity;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.adapter.BrandAdapter;
import come.isuixin.ui.adapter.GoodsAdapter;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.DateFormatter;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.Logger;

import java.util.List;

/**
 * 类别Fragment
 * 父类为    {@link BaseFragment}
 */

public class AllTypeFragment extends BaseFragment implements ResultCallback {

    /**
     * 左侧列表
     */
    private ListView leftList;
    /**
     * 右侧列表
     */
    private RecyclerView rightList;
    /**
     * 左侧数据适配器
     */
    private BrandAdapter leftAdapter;
    /**
     * 右侧数据适配器
     */
    private GoodsAdapter rightAdapter;
    /**
     * Presenter  控制数据请求,并且回调到View
     */
    private GoodsPresenter presenter;
    /**
     * 加载动画框
     */
    private GifLoadingDialog loadingDialog;

    /***********************************************************************
     *                                 生命周期方法
     ***********************************************************************/

    /**
     * 获取View
     *
     * @param inflater           填充器
     * @param container          容器
     * @param savedInstanceState 状态信息
     * @return 根布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Both layouts must contain left_list, right_recycle and root, which bindViews looks up.
        if (DateFormatter.isThemePeriod()) {
            // context is set in onAttach, which runs before onCreateView, so it is non-null here.
            rootView = View.inflate(context, R.layout.activity_allphone_type_zq, null);
        } else {
            rootView = View.inflate(context, R.layout.activity_allphone_type, null);
        }
        bindViews(rootView);
        // The cast throws unless getActivity() returns a MainActivity. It sits outside the try, so that
        // exception is not caught.
        loadingDialog = ((MainActivity) getActivity()).loadingDialog;
        // Passing this makes onResult the single entry for both brand and goods results; the
        // presenter also gets the dialog.
        presenter = new GoodsPresenter(this, context, loadingDialog);    //控制数据的请求,并且向View回调
        try {
            initLeftList();                 //初始化左边列表
        } catch (Exception e) {
            // A failure in initLeftList is only logged, and rootView is still returned.
            Logger.log("AllTypeFragment异常", e.toString());
        }
        return rootView;
    }

    /**
     * 当请求到网络数据后调用
     *
     * @param data 网络请求返回的数据
     */
    @Override
    public void onResult(Object data) {
        // Results of any other type are ignored.
        if (data instanceof BrandList) {
            BrandList brandsListBean = (BrandList) data;
            leftAdapter.setBrands(brandsListBean.getList());
            initRightList();
        } else if (data instanceof GoodsList) {
            GoodsList goodsListBean = (GoodsList) data;
            GoodsList.GoodsBean goodsTop = goodsListBean.getGoodsTop();
            List<GoodsList.GoodsBean> goodsList = goodsListBean.getList();
            if (goodsTop != null) {
                // Item type 1 makes the span lookup give this entry both columns. Example: a top
                // item and four goods show as one full-width row, then two rows of two.
                goodsTop.setItemType(1);
                // Inserted into the list returned by getList, which must therefore accept add.
                goodsList.add(0, goodsTop);
            }
            rightAdapter.setGoods(goodsList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("分类");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the page name given to onPageStart in onResume.
        MobclickAgent.onPageEnd("分类");
    }
    /***********************************************************************
     *                                 初始化布局相关方法
     ***********************************************************************/

    /**
     * 初始化左侧列表
     * 绑定适配器
     * 绑定点击监听器
     */
    private void initLeftList() {
        // onResult uses leftAdapter, which is created on the next line. The brands must
        // therefore not be delivered synchronously from this call.
        presenter.loadBrands();                                   //拿到品牌信息
        leftAdapter = new BrandAdapter(context);     //set左侧适配器
        leftList.setAdapter(leftAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The selection is marked before the request; a null item leaves the grid as it
                // was.
                leftAdapter.setSelected(position);
                BrandList.BrandBean item = (BrandList.BrandBean) leftAdapter.getItem(position);
                if (item != null) {
                    requestGoods(item.getBrandId());
                }
            }
        });
    }

    /**
     * 初始化右侧RecycleView
     * 绑定适配器
     * 设置网格布局管理器
     * 绑定点击监听
     */
    private void initRightList() {
        // Runs each time brands arrive. It then requests goods for brand 0, if there is one.
        rightAdapter = new GoodsAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rightList.setLayoutManager(layoutManager);
        rightList.setAdapter(rightAdapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 (the top item set in onResult) spans both columns; every other type takes
                // one, so ordinary items sit two per row.
                switch (rightAdapter.getItemViewType(position)) {
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        //请求右侧列表数据
        if (leftAdapter.getCount() > 0) {
            // The first brand is shown by default; with no brands no goods request is made and the
            // new adapter stays empty.
            requestGoods(((BrandList.BrandBean) leftAdapter.getItem(0)).getBrandId());
        }
        rightAdapter.setOnGoodsClickListener(new GoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position goes to rightAdapter.getItem, matching the list given to setGoods,
                // where the top item, if any, is index 0.
                String goodsId = "" + rightAdapter.getItem(position).getGoodsId();
                Intent intent = new Intent(context, BusinessDetailsActivity.class);
                intent.putExtra("GoodsId", goodsId);
                startActivity(intent);
            }
        });
    }

    /**
     * 应用沉浸式状态栏
     *
     * @param activity 所在的Activity
     * @param rootView 根布局
     */
    private void applyStatusBarPadding(Activity activity, View rootView) {
        // Without an activity or a root view nothing is changed.
        if (activity == null) {
            return;
        }
        if (rootView == null) {
            return;
        }
        // Above API 19 the status bar is made translucent and the root gets top padding of half
        // the value from DensityUtil.getStatusBarHeight; a value of 48 gives 24.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //状态栏高度
            int statusBarHeight = DensityUtil.getStatusBarHeight(activity) / 2;
            rootView.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // Otherwise the root's height is set to 70 pixels; the cast requires its layout params
            // to be LinearLayout.LayoutParams, that is, a LinearLayout parent.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            linearParams.height = 70;
            rootView.setLayoutParams(linearParams);
        }
    }

    /**
     * 初始化View
     * @param rootView 根View
     */
    private void bindViews(View rootView) {
        leftList = rootView.findViewById(R.id.left_list);
        rightList = rootView.findViewById(R.id.right_recycle);
        final View root = rootView.findViewById(R.id.root);
        applyStatusBarPadding(getActivity(), root);
    }

    /***********************************************************************
     *                                   辅助工具方法
     ***********************************************************************/

    /**
     * 从服务器请求数据
     *
     * @param brandId 品牌id
     */
    private void requestGoods(String brandId) {
        // The dialog is shown here, before loadGoods; it is the same dialog passed to the
        // GoodsPresenter constructor.
        loadingDialog.show();
        presenter.loadGoods(brandId);
    }
}
