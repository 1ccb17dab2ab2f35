/*
 * Base for the app's activities: each instance is added to ActivityStack in onCreate and removed
 * in onDestroy, the status bar is styled once at creation according to the API level, and every
 * resume and pause is reported to MobclickAgent. Subclasses supply getPageName, which names the
 * page in the onResume/onPause start and end calls. MainActivity is left out of page tracking by
 * its simple class name, while the session resume and pause calls run for all activities.
 */
package come.isuixin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import come.isuixin.R;
import come.isuixin.util.ActivityStack;

/**
 * Activity的基类
 * 父类为  {@link android.support.v7.app.AppCompatActivity}
 */

abstract class BaseActivity extends AppCompatActivity {
    /**
     * 类名
     */
    public final String className = getClass().getSimpleName();

    /**
     * 页面名称,用于统计  由子类实现
     */
    public abstract String getPageName();

    /**
     * 页面创建方法
     *
     * @param savedInstanceState 状态数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate; onDestroy removes the same instance, so the two calls must
        // stay paired.
        ActivityStack.getInstance().addActivity(this);

        applyStatusBarStyle();
    }

    /**
     * 按系统版本设置沉浸式状态栏
     */
    private void applyStatusBarStyle() {
        // API 23 and up: content is laid out behind a transparent bar. The second
        // setSystemUiVisibility call replaces the first value rather than adding to it, so the
        // flags left in force are LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR, the latter giving dark
        // status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21–22 cannot use LIGHT_STATUS_BAR, which needs API 23, so the bar is painted
            // bg_gray instead of being transparent.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19–20 only have the translucent-status flag; below API 19 nothing is changed.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * 页面销毁需要做的工作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 启动一个Activity  不能传值直接启动
     */
    protected void launchActivity(Context context, Class activityClass) {
        // Built from the given context but started from this activity, with no extras.
        Intent intent = new Intent(context, activityClass);
        startActivity(intent);
    }

    /**
     * 页面统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        // MainActivity is excluded by its simple class name. A null or empty page name is also
        // skipped. The session call below runs for every activity.
        if (!getClass().getSimpleName().equals("MainActivity")) {
            if (!TextUtils.isEmpty(getPageName())) {
                MobclickAgent.onPageEnd(getPageName());
            }
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!getClass().getSimpleName().equals("MainActivity")) {
            if (!TextUtils.isEmpty(getPageName())) {
                MobclickAgent.onPageStart(getPageName());
            }
        }
        MobclickAgent.onResume(this);
    }
}
