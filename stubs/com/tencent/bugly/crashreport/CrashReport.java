// Stand-in for the Bugly crash-report SDK (com.tencent.bugly; the served package uploads to remote
// servers, which must not be contacted): initialisation is only logged; nothing is recorded or sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.d("CrashReport", "init " + appId + " (upload process: " + (strategy == null || strategy.uploadProcess) + ")");
    }

    public static class UserStrategy {

        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
