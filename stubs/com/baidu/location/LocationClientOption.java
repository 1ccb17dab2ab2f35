// Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here):
// the options the app sets on the client. The stand-in client only keeps them.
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
    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** Coordinate type, e.g. "bd09ll". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Scan interval in ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether the address is wanted. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Open the GPS. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Notify on each GPS fix. */
    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    /** Device direction wanted. */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Location description wanted. */
    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    /** Altitude wanted. */
    public void setIsNeedAltitude(boolean needAltitude) {
        this.needAltitude = needAltitude;
    }

    /** Nearby points of interest wanted. */
    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }

    /** Ignore cache exceptions. */
    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    /** Keep the service when the process is killed. */
    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
