// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout; not served by any
// registry here): the refresh trigger a header implements.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {

    /** The refresh starts. */
    void onRefresh();
}
