/*
 * Starts the credit authorisation for the saved order and registers the receiver for its result;
 * navigate is the same start, preceded by closing the caller's loading dialog.
 */
package come.isuixin.util;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import authservice.CreditAuthService;

/**
 *Pkg：come.isuixin.util
 *Desction：前往芝麻认证(信用授权)
 * The order is the one kept in prefs under "orderId". The result comes back through
 * SouQCallBackActivity, which broadcasts it as "com.zhima.orderNo".
 */

public class AuthFlowNavigator {

    /**
     * 为 prefs 中 "orderId" 的订单发起芝麻认证
     */
    public static void start(Context context) {
        // A missing key yields "", and that empty id is still passed on.
        String orderId = (String) PrefsUtils.get("orderId", "");
        CreditAuthService.authorize(context, orderId);
    }

    /**
     * @param loadingDialog 调用方仍在显示的加载框，在此关闭
     */
    public static void navigate(Context context, Dialog loadingDialog) {
        // The dialog must be non-null; it is closed before the authorisation starts.
        loadingDialog.dismiss();
        start(context);
    }

    /**
     * Registers a receiver of the "com.zhima.orderNo" result that other apps cannot reach:
     * RECEIVER_NOT_EXPORTED from API 33, below it the app's own signature permission.
     */
    public static void registerResultReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The permission name is the package name followed by
            // .DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION; the null scheduler makes onReceive run on
            // the main thread.
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
}
