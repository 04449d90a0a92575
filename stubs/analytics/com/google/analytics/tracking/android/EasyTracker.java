/*
 * Stand-in for Google Analytics v2's EasyTracker (not served by any registry): one tracker for the
 * app, an app-view hit per activity start and a dispatch when the last started activity stops.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();
    private Tracker tracker;
    private int startedActivities;

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        tracker = GoogleAnalytics.getInstance(context).getTracker(context.getPackageName());
    }

    public Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(null).getTracker(null);
        }
        return tracker;
    }

    public void activityStart(Activity activity) {
        startedActivities++;
        getTracker().sendView(activity.getClass().getName());
    }

    public void activityStop(Activity activity) {
        Log.i("GAV2", "activityStop: " + activity.getClass().getName());
        if (--startedActivities == 0) {
            GAServiceManager.getInstance().dispatch();
        }
    }
}
