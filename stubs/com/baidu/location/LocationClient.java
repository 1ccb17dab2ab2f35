// Stand-in for the Baidu location SDK's client (com.baidu.location; not served by any registry
// here). A device stand-in: on start it reports one
// result to the registered listeners on the main thread. The place comes from the Java system
// property isuixin.location, "province,city,district,address" (locType 161); without it the
// result is a failure (locType 167, no place).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    static final String PLACE_PROPERTY = "isuixin.location";

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private volatile boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readPlace();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Sets the location option. */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Whether the client is started. */
    public boolean isStarted() {
        return started;
    }

    /** Starts locating; one result is posted to the listeners. */
    public void start() {
        started = true;
        main.post(report);
    }

    /** Stops locating; a result not yet delivered is dropped. */
    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    /** Registers a listener. */
    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Unregisters a listener. */
    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    private static BDLocation readPlace() {
        String place = System.getProperty(PLACE_PROPERTY);
        if (place == null || place.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeServerError, null, null, null, null);
        }
        String[] parts = place.split(",", 4);
        String province = part(parts, 0);
        String city = part(parts, 1);
        String district = part(parts, 2);
        String address = part(parts, 3);
        if (address == null) {
            address = (province == null ? "" : province) + (city == null ? "" : city)
                    + (district == null ? "" : district);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, province, city, district, address);
    }

    private static String part(String[] parts, int i) {
        if (i >= parts.length) {
            return null;
        }
        String s = parts[i].trim();
        return s.isEmpty() ? null : s;
    }
}
