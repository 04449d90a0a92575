/*
 * Shows the preference screen and lets Analytics attach its handling to the analytics preference
 * after the activity is created.
 */
package com.mivorio.dev246294.app235278;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * Settings screen: the analytics preference.
 */
public class SettingsActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.bindAnalyticsPrefs(this);
    }
}
