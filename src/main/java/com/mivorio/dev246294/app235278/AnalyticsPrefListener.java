package com.mivorio.dev246294.app235278;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

/**
 * Applies a change of the analytics checkbox to AnalyticsTracker's opt-out, logging the change
 * while sending is still allowed.
 */
final class AnalyticsPrefListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean optedOut = !((Boolean) newValue);
        // When disabling, the event is sent and dispatched before opting out; when enabling,
        // opt-out is cleared first so the event can go out.
        if (optedOut) {
            Analytics.sendEventEverywhere("Analytics", "Disabled in Prefs", null);
            GAServiceManager.getInstance().dispatch();
        }
        AnalyticsTracker.getInstance().setOptOut(optedOut);
        if (!optedOut) {
            Analytics.sendEventEverywhere("Analytics", "Enabled in Prefs", null);
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
