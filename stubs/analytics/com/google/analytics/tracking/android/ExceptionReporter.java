/*
 * Stand-in for Google Analytics v2's ExceptionReporter (not served by any registry): sends an
 * uncaught exception as a hit, dispatches, then hands it to the previous handler.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final GAServiceManager serviceManager;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
            Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.serviceManager = serviceManager;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        tracker.send("exception " + e);
        serviceManager.dispatch();
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
