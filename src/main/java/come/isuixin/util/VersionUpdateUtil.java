/*
 * Checks the gateway for a newer Android build, offers it in a dialog, downloads the APK to
 * external storage with a progress dialog, confirms the file has the installed app's package name
 * and signatures, and opens the system installer. checkUpdate starts the flow through
 * checkVersion; its response callback records a next-prompt date and calls showUpgradeDialog,
 * whose upgrade button calls downloadApk. The preferences are static and set up at class load from
 * MyApp, while the context for dialogs and the installer is a static field replaced by each
 * constructor call.
 */
package come.isuixin.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.MyApp;
import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.VersionBean;
import come.isuixin.ui.myview.CenterDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 版本更新工具类
 */
@SuppressWarnings("ALL")
public class VersionUpdateUtil {

    /**
     * Shared by all instances, so the context passed to the latest constructor is the one every
     * instance uses.
     */
    private static Context appContext;
    private ProgressDialog progressDialog;
    /**
     * Starts at -1 so the first progress report, 0 included, differs and is drawn.
     */
    private int lastProgress = -1;
    private static SharedPreferences versionPrefs;
    private static SharedPreferences.Editor versionEditor = null;

    private Calendar calendar;

    static {
        // Runs once at class load and relies on MyApp.getInstance() returning the running
        // application, whose context supplies the "version" preferences.
        if (versionEditor == null) {
            if (versionPrefs == null) {
                versionPrefs = MyApp.getInstance().getApplicationContext()
                        .getSharedPreferences("version", Context.MODE_PRIVATE);
            }
            versionEditor = versionPrefs.edit();
        }
    }

    public VersionUpdateUtil(Context context) {
        appContext = context;
        calendar = Calendar.getInstance();
    }

    /***
     * 获取渠道识别
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(ctx.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName =
                                applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Relies on downloadApk having created progressDialog; show is called on every update, and an
     * already showing dialog stays visible.
     */
    private void showProgress(String title, int progress) {
        progressDialog.setTitle(title);
        progressDialog.show();
        progressDialog.setProgress(progress);
    }

    private CenterDialog upgradeDialog;

    /**
     * In a forced update the skip button is hidden and back-cancel is disabled, leaving upgrade as
     * the only button; outside touches are disabled in both cases.
     */
    private void showUpgradeDialog(boolean forceUpdate, String updateContent) {
        View view = View.inflate(appContext, R.layout.upgrade_dialog, null);
        upgradeDialog = new CenterDialog(appContext, view);
        TextView tvUpgrade = view.findViewById(R.id.upgrade);
        TextView tvNotUpgrade = view.findViewById(R.id.not_upgrade);
        TextView tvUpdateDesc = view.findViewById(R.id.update_desc);
        if (!TextUtils.isEmpty(updateContent)) {
            tvUpdateDesc.setText(updateContent);
        }
        if (forceUpdate) {
            tvNotUpgrade.setVisibility(View.GONE);
            upgradeDialog.setCancelable(false);
        }
        tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
                downloadApk();
            }
        });
        tvNotUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
            }
        });
        upgradeDialog.show();
        upgradeDialog.setCanceledOnTouchOutside(false);
    }

    private void checkVersion() {
        Map<String, String> parMap = new HashMap<>();
        parMap.put("system", "0");// 操作系统 0：ANDROID 1：IOS
        // build is the installed versionCode as text, or null when the lookup fails.
        parMap.put("build", getVersionCode());
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.version.check")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(parMap)))
                .addParams("bizContent", JsonUtils.toJson(parMap))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.log("VersionUpdateUtil", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.logJson("VersionUpdateUtil", response, "");
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                if (oriBean != null) {
                    if (oriBean.getBizContent() != null) {
                        VersionBean versionBean = JsonUtils.fromJson(oriBean.getBizContent(), VersionBean.class);
                        if (versionBean != null) {
                            // The next-prompt date is written for every parsed version response,
                            // whether or not an update is offered.
                            delayPrompt();
                            if (versionBean.getNewVersion().equals("1")) {
                                // Flags are compared with "1"; any other forceUpdate value gives
                                // the skippable dialog.
                                if (versionBean.getForceUpdate().equals("1")) {
                                    showUpgradeDialog(true, versionBean.getVersionDes());
                                } else {
                                    showUpgradeDialog(false, versionBean.getVersionDes());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        progressDialog = new ProgressDialog(appContext);
        progressDialog.setTitle("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        String url = AppConstants.websiteUrl + "isx.apk";
        // Without mounted external storage the method ends with the progress dialog built but not
        // shown, and nothing is downloaded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory() + "/";
            String fileDir = path + "ISUIXIN"; //保存到sdcard上此文件夹中
            String fileName = "isx"; //下载apk名字
            File file = new File(fileDir);
            if (!file.exists()) {
                // mkdir creates only the last directory, relying on the storage root existing.
                file.mkdir();
            }
            // The file is saved as isx inside fileDir, and the request is tagged with this
            // instance.
            OkHttpUtils.get().tag(this).url(url).build().execute(new FileCallBack(fileDir, fileName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showProgress("下载失败", 0);
                    Logger.log("下载失败", e.toString());
                }

                int progress;

                @Override
                public void onResponse(File response, int id) {
                    onFileDownloaded(response, id);
                }

                public void onFileDownloaded(File file, int id) {
                    // The dialog is set to 100 and then dismissed; a missing file then ends the
                    // flow with no message.
                    showProgress("下载完成", 100);
                    progressDialog.dismiss();
                    if (!file.exists()) {
                        return;
                    }
                    // A file whose package name or signatures differ from the installed app is
                    // deleted and no install is offered.
                    if (!hasInstalledSignature(file)) {
                        Logger.log("VersionUpdateUtil", "apk signature mismatch: " + file.getAbsolutePath());
                        file.delete();
                        return;
                    }
                    Logger.log("VersionUpdateUtil", "" + file.getAbsolutePath());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the installer start from appContext even when it is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()),
                            "application/vnd.android.package-archive");
                    appContext.startActivity(intent);
                }

                @Override
                public void inProgress(float pro, long total, int id) {
                    super.inProgress(pro, total, id);
                    // pro is the fraction downloaded, so 0.437 becomes 43; the dialog is redrawn
                    // only when that whole percent changes, turning many callbacks within one
                    // percent into one update.
                    progress = (int) (pro * 100);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        Logger.log("VersionUpdateUtil", "正在下载" + progress);
                        showProgress("正在下载", progress);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the APK parses, has at least one signature, declares this app's
     * package name and has a signature array equal, element by element and in order, to the
     * installed package's; a lookup failure returns false.
     */
    private boolean hasInstalledSignature(File apk) {
        try {
            PackageManager pm = appContext.getPackageManager();
            String packageName = appContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 延迟提醒
     */
    private void delayPrompt() {
        // Adds to the Calendar made in the constructor, so repeated calls on one instance
        // accumulate: two checks store three and then six days after construction.
        calendar.add(Calendar.DATE, 3);
        versionEditor.putLong("prompt_update_date", calendar.getTimeInMillis());
        versionEditor.commit();
    }

    /**
     * 获取VersionCode
     *
     * @return versionCode
     */
    private String getVersionCode() {
        // Reads the versionCode of the running app; any exception is printed and null is returned.
        try {
            int versionCode = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance()
                    .getApplicationContext().getPackageName(), 0).versionCode;
            return "" + versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void checkUpdate() {
        // The stored prompt date is only logged; checkVersion runs whatever its value.
        Logger.log("VersionUpdateUtil", "prompt_update_date=" + versionPrefs.getLong("prompt_update_date", 0));
        checkVersion();
    }
}
