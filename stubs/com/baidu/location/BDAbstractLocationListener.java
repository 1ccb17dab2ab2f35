// Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here):
// the location listener the app registers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    /** Receives one location result, on the main thread. */
    public abstract void onReceiveLocation(BDLocation location);
}
