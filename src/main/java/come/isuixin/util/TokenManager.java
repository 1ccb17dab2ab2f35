/*
 * Keeps the login token cached in memory and stored under "token" in the private "share_date"
 * preferences. The singleton takes its context from the first getInstance call only, and init
 * loads the saved token once. setToken and clearToken write with commit before updating the cache,
 * so both copies agree afterwards.
 */
package come.isuixin.util;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * token管理类
 */
public class TokenManager {
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String token;
    private static TokenManager instance;

    private TokenManager() {
    }

    private TokenManager(Context context) {
        this.context = context;
        init();
    }

    public static TokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(context);
                }
            }
        }
        return instance;
    }

    private void init() {
        // With a null first context nothing is loaded: getToken returns null and the editor stays
        // unset.
        if (context == null) {
            return;
        }
        prefs = context.getSharedPreferences("share_date", Context.MODE_PRIVATE);
        editor = prefs.edit();
        token = prefs.getString("token", null);

    }

    public String getToken() {
        return token;
    }

    public void setToken(String newToken) {
        editor.putString("token", newToken).commit();
        token = newToken;
    }

    public void clearToken() {
        editor.remove("token").commit();
        token = null;
    }

}
