// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk; not served by any registry here): a
// billing stand-in that never charges anyone. payV2 answers "not paid" (resultStatus 6001) unless
// a test has set the next answer with setNextResultForTest. A payment answered "9000" sends the
// merchant's notify_url (carried in the order string) its notice, as the billing service would.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 call answers (once). */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Blocks like the real payment would; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus == null ? UNPAID : nextResultStatus;
            nextResultStatus = null;
        }
        int notify = orderInfo.indexOf("notify_url=");
        if ("9000".equals(status) && notify >= 0) {
            String url = URLDecoder.decode(orderInfo.substring(notify + 11).split("&")[0], StandardCharsets.UTF_8);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.getInputStream().close();
                connection.disconnect();
            } catch (IOException e) {
                status = "6002";
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "payment not made (stand-in)" : "");
        return result;
    }
}
