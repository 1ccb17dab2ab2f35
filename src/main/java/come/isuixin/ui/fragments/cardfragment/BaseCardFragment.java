/*
 * Base class for order-list cards. It wraps a subclass's content view in a StateLayout that starts
 * in the loading state, then calls loadData. On reload it shows loading again and repeats
 * loadData. The StateLayout is built once and reused whenever the view is recreated.
 */
package come.isuixin.ui.fragments.cardfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import come.isuixin.ui.myview.StateLayout;
import come.isuixin.util.Logger;

public abstract class BaseCardFragment extends Fragment implements StateLayout.OnReloadListener {
    public final String tag = getClass().getSimpleName();
    public Activity activity;
    public StateLayout stateLayout;

    protected abstract View createSuccessView();//状态树创建成功时显示的界面

    protected abstract void loadData();//加载网络数据,联网请求

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls return the same StateLayout without calling createSuccessView or loadData
        // again.
        if (stateLayout == null) {
            stateLayout = new StateLayout(getContext());
            stateLayout.setSuccessView(createSuccessView());
            stateLayout.showLoading();
            stateLayout.setOnReloadListener(BaseCardFragment.this);
            loadData();
        }

        return stateLayout;
    }

    @Override
    public void onReload() {
        stateLayout.showLoading();
        loadData();
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Android calls onAttach before onCreateView, so activity is already set when subclasses
        // use it in createSuccessView.
        this.activity = activity;
        Logger.log("lifecircle", tag + "  onAttach");


    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
