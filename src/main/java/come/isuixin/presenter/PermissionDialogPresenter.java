/*
 * Shows a confirm dialog over ConfirmOrderActivity and, on confirm, opens the system page where
 * the user can grant this app's permissions. showPermissionDialog builds the dialog from a layout
 * and wires its two buttons; confirm calls openAppSettings and leaves the dialog open, cancel
 * dismisses it.
 */
package come.isuixin.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import come.isuixin.R;
import come.isuixin.ui.activity.ConfirmOrderActivity;
import come.isuixin.ui.myview.CenterDialog;

/**
 * Description : 权限设置提示框，引导用户进入应用详情页授予权限
 */

public class PermissionDialogPresenter {
    private CenterDialog permissionDialog;
    private ConfirmOrderActivity activity;

    public PermissionDialogPresenter(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 跳转到应用详情设置页，失败时打开系统设置页
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Together the two branches cover every SDK level, since FROYO is the level just below
            // GINGERBREAD; newer systems get the app-details screen for this package, older ones
            // the legacy InstalledAppDetails activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                Log.e("PermissionDialog", "APPLICATION_DETAILS_SETTINGS");
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PermissionDialog", e.getLocalizedMessage());
            // Any failure to start the details screen falls back to the general settings screen.
            intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        }
    }

    //通知打开权限
    public void showPermissionDialog() {
        View v = View.inflate(activity, R.layout.dialog_quanxian_set, null);
        TextView yes = v.findViewById(R.id.dialog_yes);
        TextView no = v.findViewById(R.id.dialog_no);
        // Each call builds a fresh dialog and replaces this field, so dismissDialog only reaches
        // the latest one.
        permissionDialog = new CenterDialog(activity, v);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppSettings(); //点击确定进入设置页，由用户授予权限
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    public void dismissDialog() {
        // permissionDialog is only assigned in showPermissionDialog, so this must be called after
        // it.
        if (permissionDialog.isShowing())
            permissionDialog.dismiss();
    }
}
