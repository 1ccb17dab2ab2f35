package come.isuixin.presenter;

import android.content.Context;

import com.baidu.location.b_2;

/**
 * Holds one client, built at construction with the default option. start and stop share one lock.
 */
public class LocationHelper {
    // 定位相关
    private com.baidu.location.g_2 client = null;
    private com.baidu.location.LocationClientOption option, defaultOption;
    private Object lock = new Object();

    public LocationHelper(final Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new com.baidu.location.g_2(context);
                client.a(createDefaultOption()); // 配置option
            }
        }
    }

    /**
     * 默认的定位参数
     */

    public com.baidu.location.LocationClientOption createDefaultOption() {
        // Built once and cached. Later calls return the same object, so changing it changes the
        // default. Coordinates are requested as "bd09ll".
        if (defaultOption == null) {
            defaultOption = new com.baidu.location.LocationClientOption();
            defaultOption.a(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            defaultOption.a("bd09ll");//设置返回经纬度坐标类型
            defaultOption.a(3000);
            defaultOption.a(true);
            defaultOption.e(true);
            defaultOption.d(false);
            defaultOption.c(false);
            defaultOption.i(true);
            defaultOption.e(true);
            defaultOption.g(true);
            defaultOption.h(false);
            defaultOption.b(true);
            defaultOption.f(false);
        }
        return defaultOption;
    }

    /**
     * 设置定位参数，定位已启动时先停止再更新option
     */
    public boolean setOption(com.baidu.location.LocationClientOption option) {
        // A null option is ignored. When b() is true, d() is called before the new option is
        // applied, using the same check as stop.
        if (option != null) {
            if (client.b()) {
                client.d();
            }
            this.option = option;
            client.a(option);
        }
        return false;
    }

    public boolean registerListener(b_2 listener) {
        boolean isSuccess = false;
        // Returns true only when a non-null listener was passed on.
        if (listener != null) {
            client.a(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void start() {
        synchronized (lock) {
            // c() runs only while b() is false. stop mirrors this, calling d() only while b() is
            // true.
            if (client != null && !client.b()) {
                client.c();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.b()) {
                client.d();
            }
        }
    }

    public void unregisterListener(b_2 listener) {
        if (listener != null) {
            client.b(listener);
        }
    }
}
