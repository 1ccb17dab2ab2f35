/*
 * Frame layout that stacks a loading page, an error page and an optional caller-supplied success
 * page, and shows one at a time. Every show method first hides all pages and then makes its own
 * page visible; all pages start hidden. The error page's reload button forwards to the listener
 * set through setOnReloadListener. setSuccessView swaps in a new success page.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import come.isuixin.R;

/**
 * 带状态的布局
 */

public class StateLayout extends FrameLayout {
    private View loadingView;
    private View errorView;
    private View successView;

    public StateLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so initViews runs once per
        // instance.
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // 成功界面是一个动态代码添加进来的。在没有successView之前视图无法显示。
        // 加载中和失败中两个页面是默认的，因此在成员变量实例化的时候直接初始化页面即可。
        loadingView = View.inflate(getContext(), R.layout.page_loading, null);
        addView(loadingView);
        errorView = View.inflate(getContext(), R.layout.page_error, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping reload does nothing.
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        addView(errorView);
        hideAllViews();
    }

    /**
     * 隐藏所有视图
     */
    private void hideAllViews() {
        // INVISIBLE rather than GONE, so hidden pages still take part in layout.
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        if (successView != null) {
            successView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示loading状态
     */
    public void showLoading() {
        hideAllViews();
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * 显示error状态
     */
    public void showError() {
        hideAllViews();
        errorView.setVisibility(VISIBLE);
    }

    /**
     * 显示successView
     */
    public void showSuccess() {
        hideAllViews();
        // Before setSuccessView is called, showSuccess leaves every page hidden.
        if (successView != null) {
            successView.setVisibility(VISIBLE);
        }
    }

    /**
     * 重新加载接口的申明
     */
    OnReloadListener reloadListener;

    public void setOnReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Set successView
     *
     * @param successView
     */
    public void setSuccessView(View successView) {
        // A previous success view is taken out, so only the new one is shown and hidden.
        removeView(this.successView);
        // The null check comes after the old view is removed, so a null argument still takes out
        // the previous success view before throwing.
        this.successView = successView;
        if (this.successView == null) {
            throw new IllegalArgumentException("The successView can not be null!");
        }
        // The page is added hidden so it appears only on showSuccess(); being added last, it draws
        // above the loading and error pages.
        this.successView.setVisibility(INVISIBLE);
        addView(this.successView);
    }

    /**
     * The reload listener interface
     */
    public interface OnReloadListener {
        void onReload();
    }
}
