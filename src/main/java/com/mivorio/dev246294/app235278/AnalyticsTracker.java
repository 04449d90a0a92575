/*
 * Wraps one GoogleAnalytics Tracker behind the TrackerHolder singleton. init builds the tracker
 * only when sendingEnabled is set. On a first call that has a tracker, init also requests the
 * opt-out state, sets the dispatch period and installs an exception reporter. As initialized,
 * sendingEnabled is false and debugBuild is true, so tracker stays null and every send method
 * returns without sending.
 */
package com.mivorio.dev246294.app235278;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.GoogleAnalytics.AppOptOutCallback;
import com.google.analytics.tracking.android.Tracker;

/**
 * Analytics tracker.
 */
public final class AnalyticsTracker {
    Context appContext;

    private GoogleAnalytics analytics;
    private Tracker tracker;

    AnalyticsTracker() {
    }

    private static boolean sendingEnabled = false;
    private static boolean debugBuild = true;

    public final static AnalyticsTracker getInstance() {
        return TrackerHolder.instance;
    }

    public final static boolean isDebugBuild() {
        return debugBuild;
    }

    public final void init(Context context) {
        // Computed before appContext is set; because appContext is assigned only while sending is
        // enabled, every call counts as first while it is off.
        boolean first = (appContext == null);
        if (context != null) {
            if (sendingEnabled) {
                appContext = context.getApplicationContext();
                analytics = GoogleAnalytics.getInstance(context);
                tracker = analytics.getTracker("UA-XXXXXXXX-X");
                tracker.setAnonymizeIp(true);
                tracker.setAppVersion("4.2.0");
            }
        }

        if (first) {
            // Things that we should do only once, the first time we have a context.
            if (tracker != null) {
                // The callback saves the reported opt-out into the enable preference through this
                // instance's application context.
                requestOptOut(new TrackerOptOutCallback(this));
                GAServiceManager.getInstance().setDispatchPeriod(300); // seconds
                // The reporter wraps the previous default handler, so uncaught exceptions are
                // reported and then still passed to that handler.
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(tracker, GAServiceManager
                        .getInstance(), Thread.getDefaultUncaughtExceptionHandler(), appContext));
            }
        }
    }

    public final void requestOptOut(AppOptOutCallback callback) {
        if (analytics != null) {
            analytics.requestAppOptOut(callback);
        }
    }

    public final void sendView(final String screenName) {
        // Unlike sendEvent, views are also held back in debug builds.
        if (!debugBuild && tracker != null && sendingEnabled) {
            tracker.sendView(screenName);
        }
    }

    public final void sendEvent(String category, String action, String label, Long value) {
        if (tracker != null && sendingEnabled) {
            // A null label is replaced with the package name string, so every event sent carries a
            // label.
            String label2 = (label != null) ? label : "com.mivorio.dev246294.app235278";
            tracker.sendEvent(category, action, label2, value);
        }
    }

    public final void setOptOut(boolean optedOut) {
        if (analytics != null) {
            analytics.setAppOptOut(optedOut);
        }
    }

    public final void dispatchPending() {
        if (!debugBuild) {
            // Outside debug builds this sends, through sendEvent, an event with empty category,
            // action and label and value 0.
            sendEvent("", "", "", 0L);
        }
    }
}
