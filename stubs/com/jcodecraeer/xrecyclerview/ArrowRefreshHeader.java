// Stand-in for the XRecyclerView library's refresh header (com.jcodecraeer.xrecyclerview; not
// served by any registry here): a LinearLayout whose height follows the pull. The app's
// MyRefreshHeader overrides every method.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.widget.LinearLayout;

public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private int state = STATE_NORMAL;
    private int visibleHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Grows or shrinks the header by the pulled distance. */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > 0 ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Release action: starts refreshing when released while showing; otherwise hides. */
    public boolean releaseAction() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            return true;
        }
        if (state != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return false;
    }

    public int getVisibleHeight() {
        return visibleHeight;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVisibleHeight(int height) {
        visibleHeight = Math.max(0, height);
        LayoutParams lp = (LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.height = visibleHeight;
            setLayoutParams(lp);
        }
    }
}
