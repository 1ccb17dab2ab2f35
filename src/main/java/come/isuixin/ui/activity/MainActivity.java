/*
 * Hosts the app's three main tabs under a bottom bar. When it is launched with startup advert
 * data, it first shows that advert with a three-second countdown and then reveals the tabs.
 * onCreate picks the advert or the main view, starts the storage-permission and version-update
 * chain, builds the fragments and selects the first tab. It selects that tab through the same
 * click handler the bar uses, where the third tab needs a stored login token. Permission results
 * feed back into the update check, and a back press must be repeated within 1.5 seconds to close
 * every activity and end the process.
 */
package come.isuixin.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import come.isuixin.R;
import come.isuixin.model.bean.AdvertiseBean;
import come.isuixin.ui.fragments.AllTypeFragment;
import come.isuixin.ui.fragments.HomeFragment;
import come.isuixin.ui.fragments.MeFragment;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.ActivityStack;
import come.isuixin.util.DateFormatter;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.VersionUpdateUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares this first-press flag; the Timer's thread resets it from
     * exitApp.
     */
    private static Boolean backPressedOnce = false; //用来判断是否第二次按退出键

    @BindView(R.id.main_fragment_container)
    FrameLayout mainFragmentContainer;
    @BindView(R.id.main_bottome_switcher_container)//底部导航栏
    LinearLayout mainBottomeSwitcherContainer;
    @BindView(R.id.root_main)
    LinearLayout rootMain;//主界面
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.root_adv)
    RelativeLayout rootAdv;//启动图
    @BindView(R.id.iv_adv)
    ImageView ivAdv;

    /**
     * Indexed in the same order as the bottom bar's children: 0 home, 1 category, 2 me. onClick
     * relies on this order to map a tapped child to its fragment.
     */
    private ArrayList<Fragment> fragments;

    private VersionUpdateUtil versionUpdater; //判断版本更新对象
    private int targetSdkVersion;
    private AdvertiseBean advertiseBean;  //启动广告
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int storagePermissionCode = 123; //手机存储权限
    private final int locationPermissionCode = 124; //定位权限
    public GifLoadingDialog loadingDialog = null;
    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 设置视图及其直接子视图的可用状态
     */
    private void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // Goes only one level down, so views nested deeper keep their own enabled state.
            for (int i = 0; i < childCount; i++)
                viewGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * 版本更新提示框
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener okListener,
                                   DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消",cancelListener)
                .create().show();
    }

    private void showFragment(int position) {
        Fragment fragment = fragments.get(position);//根据index获取到对应的fragment
        // The same fragment instances are reused on every switch; replace removes whichever
        // fragment the container held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment)
                .commit();
    }

    /**
     * 把当前选中的导航项设置为不能点击，其余导航项恢复为可点击
     */
    private void updateSwitcherState(int position) {
        for (int i = 0; i < mainBottomeSwitcherContainer.getChildCount(); i ++) {
            View childAt = mainBottomeSwitcherContainer.getChildAt(i);
            // A disabled view does not deliver clicks, so tapping the tab already shown does not
            // replace its fragment again.
            if (i == position) {
                setViewTreeEnabled(childAt, false);
            } else {
                setViewTreeEnabled(childAt, true);
            }
        }
    }

    /**
     * 初始化底部导航栏
     */
    private void initBottomSwitcher() {
        for (int i = 0; i < mainBottomeSwitcherContainer.getChildCount(); i ++) {
            mainBottomeSwitcherContainer.getChildAt(i).setOnClickListener(this);
        }
    }


    /**
     * 初始化fragment
     */
    private void initFragments() {
        loadingDialog = LoadingDialogFactory.create(this);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());//首页
        fragments.add(new AllTypeFragment());//分类
        fragments.add(new MeFragment());   //我的
    }

    /**
     * check whether the user have login
     * 判断是否是登录
     */
    private boolean isLoggedIn() {
        // Any non-empty token counts as logged in; the token's value is not checked here.
        String token = TokenManager.getInstance(MainActivity.this).getToken();
        return !TextUtils.isEmpty(token);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain every bound id, because ButterKnife's required lookups throw
        // otherwise.
        setContentView(DateFormatter.isZqEdition() ? R.layout.activity_main_zq : R.layout.activity_main);
        ButterKnife.bind(this);
        advertiseBean = (AdvertiseBean) getIntent().getSerializableExtra("advertisment_bean");//接收广告页的数据
        // Without startup data the advert screen is hidden at once. Otherwise it stays up and the
        // first countdown message is posted one second later.
        if (advertiseBean == null || advertiseBean.getStartup() == null) {//如果没有广告页就显示主页面
            rootMain.setVisibility(View.VISIBLE);
            rootAdv.setVisibility(View.GONE);
        } else {//有就显示广告页面
            rootMain.setVisibility(View.GONE);
            rootAdv.setVisibility(View.VISIBLE);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
            if (advertiseBean != null && advertiseBean.getStartup() != null) {
                Glide.with(MainActivity.this).load(advertiseBean.getStartup().getLogoAddress()).into(ivAdv);//加载网络图片
            }
        }
        checkVersionUpdate();
        // The fragments are built before selectTab below, which reaches showFragment through
        // onClick and needs this list.
        initFragments();
        initBottomSwitcher();
        selectTab(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 用户登录返回时显示我的界面
        if (requestCode == 12 && resultCode == 100) {
            int index = 2;
            updateSwitcherState(index);
            showFragment(index);
        }
    }

    /**
     * 底部导航的点击事件，根据被点击的子视图的索引加载对应的fragment
     */
    @Override
    public void onClick(View v) {
        // Maps the tapped bar child to its fragment index, so the bar's child order must match the
        // fragments list.
        int index = mainBottomeSwitcherContainer.indexOfChild(v);
        //点击我的需要跳转到登录
        if (2 == index && !isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);  //跳转到登录界面
            intent.putExtra("from", "MainActivity");
            startActivityForResult(intent, 12);
        } else {
            Logger.log("主页导航索引：", index + "");
            updateSwitcherState(index);
            showFragment(index);
        }
    }

    /**
     * 选中指定索引的导航项
     */
    public void selectTab(int index) {
        // Goes through onClick so the login check applies here too; selectTab(0) in onCreate shows
        // the home tab.
        onClick(mainBottomeSwitcherContainer.getChildAt(index));
    }

    /**
     * 判断版本是否更新
     */
    private void checkVersionUpdate() {
        try {
            versionUpdater = new VersionUpdateUtil(this);
            // If storage is missing, storage and phone-state are both requested and the update
            // check waits for onRequestPermissionsResult. If storage is granted, the check runs
            // now and location is requested next.
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                }, storagePermissionCode);
            } else {
                versionUpdater.checkUpdate();
                ActivityCompat.requestPermissions(this, locationPermissions, locationPermissionCode);
            }
        } catch (Exception e) {
            // Any exception from building the updater or requesting permissions is only logged, so
            // the screen still starts.
            Logger.log("版本更新异常", e.toString());
        }
    }

    /**
     * 判断手机存储权限的方法
     */
    private void handleStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//没有权限
            //判断是否需要显示授权的提示方法
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showConfirmDialog("此软件有内部更新功能,您若勾选不再询问,请您前往'设置-应用管理-随心享-权限管理'允许相应权限,否则该功能将无法正常使用"
                        , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                        ActivityStack.getInstance().finishAll();
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityStack.getInstance().finishAll();
                    }
                });
            } else
            showConfirmDialog("此软件有内部更新相关功能,请您允许'访问手机存储'权限,否则此功能将无法正常使用"
                    , new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {
                    // Asks again for storage only. The answer returns through
                    // onRequestPermissionsResult with the same code, so this check repeats until
                    // the permission is granted or the app is closed.
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            storagePermissionCode);
                }
            }, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ActivityStack.getInstance().finishAll();
                }
            });
        } else {
            // Reached when storage turns out to be granted, so the update check runs without the
            // follow-up location request.
            versionUpdater.checkUpdate();
        }
    }

    /**
     * 用来判断APP是否已经有该权限
     */
    public boolean hasPermission(String permission) {
        try {
            // If the package lookup fails, targetSdkVersion keeps its previous value, initially 0,
            // and the check takes the PermissionChecker branch.
            targetSdkVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Before Android 6.0 permissions are granted at install, so any permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // For apps targeting 6.0 or later the runtime grant decides. For older targets
            // PermissionChecker also checks the app-op, which the user can revoke while the
            // install-time grant remains.
            return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionChecker.checkSelfPermission(this, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();

        }
        // Returns false for every key, back included, and never calls super; exitApp alone decides
        // what a back press does.
        return false;
    }

    /**
     * 退出程序
     */
    private void exitApp() {
        // Example: a press at 0 ms shows the toast and sets the flag. A second press at 1000 ms
        // finishes every activity and exits. A second press at 2000 ms instead finds the flag
        // reset at 1500 ms and starts over.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtils.showToast(this, "再按一次退出程序");
            // Each first press starts a new Timer, whose thread ends once it has reset the flag.
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    backPressedOnce = false;
                    timer.cancel();
                }
            };
            timer.schedule(timerTask, 1500);
        } else {
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }
    }

    @Override
    public String getPageName() {
        // The main screen reports an empty page name.
        return "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String from = intent.getStringExtra("from");

        // Only these four callers switch to the category tab when the activity is brought back;
        // any other or missing "from" leaves the current tab.
        if (!TextUtils.isEmpty(from) && (from.equals("NotUseFragment") || from.equals("IngFragment")
                || from.equals("WebViewActivity") || from.equals("BuyoutSuccessActivity"))) {
            updateSwitcherState(1);
            showFragment(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case storagePermissionCode://手机存储权限
                // An empty result array means the request was cancelled, and it is treated like a
                // grant. Only the first entry, the storage permission, is checked, so a denied
                // phone-state permission does not block the update.
                if (grantResults == null || grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    versionUpdater.checkUpdate();
                    ActivityCompat.requestPermissions(this, locationPermissions, locationPermissionCode);
                } else {
                    handleStoragePermission();
                }
                break;
            case locationPermissionCode://定位权限
                // Location results need no handling here.
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 设置广告页的计时时间
     */
    int countdownSeconds = 3;
    /**
     * Created on the main thread with the activity, so its messages are handled there and may
     * touch views. Example with countdownSeconds at 3: after 1 s it shows 2, after 2 s it shows 1,
     * and after 3 s it shows 0 and reveals the main screen without posting again.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds == 1) {
                time.setText("0");
                rootMain.setVisibility(View.VISIBLE); //跳转到主页面
                rootAdv.setVisibility(View.GONE);

            } else {
                countdownSeconds --;
                time.setText(countdownSeconds + "");
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @OnClick({R.id.iv_adv, R.id.rl_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adv://跳转
                // Stopping the countdown first keeps a pending message from switching the screens
                // after the user has left the advert.
                countdownHandler.removeCallbacksAndMessages(null);
                // Jump type 1 opens the web view with the parameter as its "from" extra, and type
                // 2 opens the goods detail page with it as GoodsId. Any other type only dismisses
                // the advert.
                if (advertiseBean.getStartup() != null && advertiseBean.getStartup().getJumpType() == 1) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("from", advertiseBean.getStartup().getJumpParameter());
                    startActivity(intent);
                } else if (advertiseBean.getStartup() != null && advertiseBean.getStartup().getJumpType() == 2) {
                    Intent intent = new Intent(this, BusinessDetailsActivity.class);
                    intent.putExtra("GoodsId", advertiseBean.getStartup().getJumpParameter());
                    startActivity(intent);
                }
                break;
            case R.id.rl_start://点击跳过，取消计时
                countdownHandler.removeCallbacksAndMessages(null);
                break;
            default:
                // Clicks from any other view return before the advert is hidden.
                return;
        }
        rootAdv.setVisibility(View.GONE);
        rootMain.setVisibility(View.VISIBLE); //跳转到主页面
    }
}
