// Stand-in for the credit authorisation (Sesame/芝麻 sign-in) service, an outside service the app
// hands the user to and that no registry serves here. It plays the service's part at once: it makes
// a credit-service order number for the app's order and comes back into the app through the deep
// link isuixin://zmauth/callback?orderNo=<that number>, which SouQCallBackActivity handles.
package authservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CreditAuthService {

    /**
     * Authorises the user for the app's order orderNo and returns to the app with the credit
     * service's own order number ("ZM" + orderNo).
     */
    public static void authorize(Context context, String orderNo) {
        String zmOrderNo = "ZM" + orderNo;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("isuixin://zmauth/callback?orderNo=" + zmOrderNo));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
