/*
 * Sets up in onCreate the process-wide state other code reads through the statics: the instance
 * behind getInstance and getContext, PrefsUtils, one shared OkHttpClient, crash reporting and a
 * LocationHelper. Until onCreate has run, getInstance, getContext and getHttpClient all return
 * null, so nothing may call them earlier.
 */
package come.isuixin;

import android.app.Application;
import android.content.Context;

import come.isuixin.presenter.LocationHelper;
import come.isuixin.util.BuglyInitializer;
import come.isuixin.util.PrefsUtils;

import okhttp3.OkHttpClient;

/**
 * The application: prepares what the screens read before the first one starts.
 */
public class MyApp extends Application {
    private static MyApp instance;
    private static OkHttpClient httpClient;

    public LocationHelper locationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsUtils.init(this);
        httpClient = new OkHttpClient();
        BuglyInitializer.initCrashReport(this);
        locationHelper = new LocationHelper(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }
}
