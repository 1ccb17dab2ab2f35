// Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here):
// the options the app sets on the client (setter names as the app's obfuscated callers spell
// them). The stand-in client only keeps them.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode;
    String coorType;
    int scanSpan;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean needDeviceDirect;
    boolean locationNotify;
    boolean ignoreKillProcess;
    boolean needPoiList;
    boolean ignoreCacheException;
    boolean openGps;
    boolean needAltitude;

    /** Location mode. */
    public void a(LocationMode mode) {
        this.mode = mode;
    }

    /** Coordinate type, e.g. "bd09ll". */
    public void a(String coorType) {
        this.coorType = coorType;
    }

    /** Scan interval in ms. */
    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether the address is wanted. */
    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Open the GPS. */
    public void b(boolean openGps) {
        this.openGps = openGps;
    }

    /** Notify on each GPS fix. */
    public void c(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    /** Device direction wanted. */
    public void d(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Location description wanted. */
    public void e(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    /** Altitude wanted. */
    public void f(boolean needAltitude) {
        this.needAltitude = needAltitude;
    }

    /** Nearby points of interest wanted. */
    public void g(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }

    /** Ignore cache exceptions. */
    public void h(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    /** Keep the service when the process is killed. */
    public void i(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
