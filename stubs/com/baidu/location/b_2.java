// Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here):
// the location listener the app registers, named b_2 as the app's callers name it.
package com.baidu.location;

public abstract class b_2 {

    /** Receives one location result, on the main thread. */
    public abstract void a(BDLocation location);
}
