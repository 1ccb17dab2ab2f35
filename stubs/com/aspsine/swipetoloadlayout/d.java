// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout; not served by any
// registry here): the refresh trigger a header implements, named d as the app's callers name it.
package com.aspsine.swipetoloadlayout;

public interface d {

    /** The refresh starts. */
    void a();
}
