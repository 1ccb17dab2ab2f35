// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout; not served by any
// registry here): the swipe callbacks a header implements, named e as the app's callers name it.
package com.aspsine.swipetoloadlayout;

public interface e {

    /** The header moved to offset y; whether the refresh is done; whether it moves automatically. */
    void a(int y, boolean isComplete, boolean automatic);

    /** A swipe is about to start. */
    void b();

    /** The swipe was released. */
    void c();

    /** The refresh completed. */
    void d();

    /** The header went back to rest. */
    void e();
}
