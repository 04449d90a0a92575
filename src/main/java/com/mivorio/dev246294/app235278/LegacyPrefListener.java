package com.mivorio.dev246294.app235278;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

/**
 * Same flow as AnalyticsPrefListener, except the middle step only touches PlaceholderHolder:
 * disabling logs and dispatches first, enabling logs afterwards.
 */
final class LegacyPrefListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean optedOut = !((Boolean) newValue);
        if (optedOut) {
            Analytics.sendEventEverywhere("Analytics", "Disabled in Prefs", null);
            GAServiceManager.getInstance().dispatch();
        }
        // Reading the field initializes PlaceholderHolder on first use; no opt-out flag is set
        // here.
        Placeholder legacy = PlaceholderHolder.instance;
        if (!optedOut) {
            Analytics.sendEventEverywhere("Analytics", "Enabled in Prefs", null);
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
