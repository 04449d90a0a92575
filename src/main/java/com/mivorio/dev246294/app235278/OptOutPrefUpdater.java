package com.mivorio.dev246294.app235278;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.GoogleAnalytics.AppOptOutCallback;

/**
 * Receives the opt-out state that GoogleAnalytics reports and writes its inverse to the stored
 * preference and to the checkbox. Both then show analytics as enabled exactly when not opted out.
 */
final class OptOutPrefUpdater implements AppOptOutCallback {
    final SharedPreferences prefs;
    final CheckBoxPreference pref;

    OptOutPrefUpdater(SharedPreferences prefs, CheckBoxPreference pref) {
        this.prefs = prefs;
        this.pref = pref;
    }

    @Override
    public final void reportAppOptOut(boolean optedOut) {
        boolean enabled = !optedOut;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Analytics.PREFKEY_ENABLE_ANALYTICS, enabled);
        // commit is synchronous, so the checkbox is updated only after the value is stored.
        editor.commit();
        pref.setChecked(enabled);
    }
}
