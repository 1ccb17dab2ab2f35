// Stand-in for the Umeng analytics SDK (com.umeng.analytics; not served by any registry here):
// page and session events are only written to the log; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.d(TAG, "sign in via " + provider);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }
}
