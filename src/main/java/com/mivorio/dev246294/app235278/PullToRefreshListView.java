package com.mivorio.dev246294.app235278;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PullToRefresh library's list, with short names for showing and ending the refresh indicator.
 */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the refresh indicator. */
    final void c() {
        setRefreshing();
    }

    /** Ends the refresh indicator. */
    final void d() {
        onRefreshComplete();
    }
}
