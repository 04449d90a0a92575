/*
 * Pull-to-refresh callback that hands the pull to the activity's loadFeed. Because of loadFeed's
 * guard, a pull during a running load does not start a second one.
 */
package com.mivorio.dev246294.app235278;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reloads the feed when the list is pulled down.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final Youtube39110 activity;

    RefreshListener(Youtube39110 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // This runs on the main thread, the same thread that reads and clears the loading flag.
        activity.loadFeed();
    }
}
