// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout; not served by any
// registry here): the swipe callbacks a header implements.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {

    /** The header moved to offset y; whether the refresh is done; whether it moves automatically. */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** A swipe is about to start. */
    void onPrepare();

    /** The swipe was released. */
    void onRelease();

    /** The refresh completed. */
    void onComplete();

    /** The header went back to rest. */
    void onReset();
}
