/*
 * Stand-in for Google Analytics v2's GoogleAnalytics (not served by any registry): hands out
 * trackers and keeps the app-wide opt-out flag.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    static boolean appOptOut;

    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optOut);
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void requestAppOptOut(AppOptOutCallback callback) {
        callback.reportAppOptOut(appOptOut);
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }
}
