// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview; not served by any
// registry here): a plain RecyclerView. The app turns pull-to-refresh off, so none is offered.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    private boolean pullRefreshEnabled = true;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Only recorded: this stand-in has no refresh header. */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }
}
