/*
 * Stand-in for Google Analytics v2's GAServiceManager (not served by any registry): keeps the hits
 * that trackers queue and empties the queue on dispatch.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GAServiceManager {
    private static final GAServiceManager INSTANCE = new GAServiceManager();

    /** Hits waiting for the next dispatch, oldest first. */
    public final List<String> pending = new ArrayList<String>();
    private int dispatchPeriod = 1800;

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }

    synchronized void queue(String hit) {
        Log.i("GAV2", "hit: " + hit);
        pending.add(hit);
    }

    public synchronized void dispatch() {
        Log.i("GAV2", "dispatch: " + pending.size() + " hits");
        pending.clear();
    }

    public void setDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
        Log.i("GAV2", "dispatch period: " + dispatchPeriod + " s");
    }
}
