/*
 * Wraps a Baidu LocationClient created in the constructor with the option from
 * createDefaultOption. Callers register a BDAbstractLocationListener and then call start; results
 * go to the registered listeners until stop is called. start and stop are guarded by the instance
 * lock and by the client's started state, so repeated calls have no further effect.
 */
package come.isuixin.presenter;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    // 定位相关
    private LocationClient client = null;
    /**
     * Built on the first createDefaultOption call and returned unchanged by later calls, so
     * callers share one option object.
     */
    private LocationClientOption defaultOption;
    private Object lock = new Object();

    /**
     * Creates the client and applies the default option before any listener can be registered or
     * start called.
     */
    public LocationHelper(final Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(createDefaultOption()); // 配置option
            }
        }
    }

    /**
     * 默认的定位参数
     */

    public LocationClientOption createDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            defaultOption.setCoorType("bd09ll");//设置返回经纬度坐标类型
            // A scan span of 3000 ms asks for a new location every three seconds while the client
            // is started.
            defaultOption.setScanSpan(3000);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);
            defaultOption.setOpenGps(true);
            defaultOption.setIsNeedAltitude(false);
        }
        return defaultOption;
    }

    /**
     * 设置定位参数，定位已启动时先停止再更新option
     */
    public boolean setOption(LocationClientOption option) {
        // A null option is ignored. When the client is started, it is stopped before the new option is
        // applied, using the same check as stop.
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
        return false;
    }

    /**
     * Returns true only when a non-null listener was passed and registered.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void start() {
        synchronized (lock) {
            // start() runs only while the client is not started. stop mirrors this, stopping only a
            // started client.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * A null listener is ignored.
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }
}
