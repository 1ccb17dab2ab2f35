/*
 * Entry screen. On the very first launch it opens the guide screen, records that the app has been
 * opened, and closes. On later launches a SplashPresenter loads startup ads and calls back
 * onResult, which always opens MainActivity. Page start and end are reported to the Umeng
 * analytics agent on resume and pause.
 */
package come.isuixin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import come.isuixin.model.bean.AdvertiseBean;
import come.isuixin.presenter.SplashPresenter;
import come.isuixin.ui.ResultCallback;
import come.isuixin.util.PrefsUtils;

public class SplashActivity extends Activity implements ResultCallback {
    @Override
    public void onResult(Object result) {
        // An AdvertiseBean result opens MainActivity with it as an extra. Any other result opens
        // MainActivity without an ad.
        if (result instanceof AdvertiseBean) {
            AdvertiseBean bean = (AdvertiseBean) result;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("advertisment_bean",bean);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The forced-fullscreen flag is set on both exit paths just before finishing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key defaults to true, so a fresh install counts as a first open.
        boolean isFirstOpen = (Boolean) PrefsUtils.get("isFirstOpen", true);
        if (isFirstOpen) {
            startActivity(new Intent(this, GuidActivity.class));
            // Cleared right after the guide is started, so the guide appears only once.
            PrefsUtils.put("isFirstOpen", false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            finish();
        } else {
            // This activity is passed as the ResultCallback, so the presenter's result arrives in
            // onResult.
            SplashPresenter splashPresenter = new SplashPresenter(this);
            splashPresenter.loadStartupAds();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("启动页");
        MobclickAgent.onResume(this);
    }
}
