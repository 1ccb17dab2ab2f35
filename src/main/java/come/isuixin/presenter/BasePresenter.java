/*
 * Shared state for presenters, filled in by subclass constructors; logTag takes the runtime
 * subclass name, so in GoodsPresenter it is "GoodsPresenter".
 */
package come.isuixin.presenter;

import android.content.Context;

import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.GifLoadingDialog;

/**
 * Description : Presenter层  实现页面图层的业务逻辑  M和V的交互桥梁
 */

public class BasePresenter {
    public ResultCallback view; //想要修改数据，自然该BasePresenter持有其引用
    public Context context;
    public GifLoadingDialog loadingDialog; //加载框
    public final String logTag = this.getClass().getSimpleName();
}
