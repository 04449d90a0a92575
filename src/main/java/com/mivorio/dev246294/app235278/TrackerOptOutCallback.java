/*
 * Saves the reported opt-out as the inverted enable preference using the tracker's application
 * context; if that context is null, saveOptOutPreference writes nothing.
 */
package com.mivorio.dev246294.app235278;

import com.google.analytics.tracking.android.GoogleAnalytics.AppOptOutCallback;

final class TrackerOptOutCallback implements AppOptOutCallback {
    final AnalyticsTracker owner;

    TrackerOptOutCallback(AnalyticsTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void reportAppOptOut(boolean optedOut) {
        Analytics.saveOptOutPreference(owner.appContext, !optedOut);
    }
}
