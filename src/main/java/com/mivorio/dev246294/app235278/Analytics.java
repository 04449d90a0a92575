/*
 * Sends analytics calls to up to three backends, each behind a static switch: EasyTracker, the
 * AnalyticsTracker singleton, and a legacy path that only touches PlaceholderHolder. As
 * initialized, only the EasyTracker switch is on. The user's choice is stored in the default
 * SharedPreferences under PREFKEY_ENABLE_ANALYTICS. bindAnalyticsPrefs adds the checkbox for that
 * choice. OptOutPrefUpdater, TrackerOptOutCallback and the preference listeners keep the stored
 * value, the checkbox and the tracker's opt-out in step.
 */
package com.mivorio.dev246294.app235278;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Analytics helper class.
 */
public final class Analytics {
    private static boolean analyticsEnabled = true;
    private static boolean trackerEnabled = false;
    private static boolean legacyEnabled = false;

    /**
     * Pair with activityStart on every activity stop.
     */
    static void activityStop(Activity activity) {
        // Meant to pair with activityStart; each backend is checked by its own switch, so several
        // may run for one stop.
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStop(activity);
        }
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().dispatchPending();
        }
        if (legacyEnabled) {
            // Reading the holder's field forces PlaceholderHolder's class initialization, creating
            // its singleton on first use.
            Placeholder legacy = PlaceholderHolder.instance;
        }
    }

    static void activityStart(Activity activity, final String screenName) {
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStart(activity);
        }
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().sendView(screenName);
        }
        if (legacyEnabled) {
            Placeholder legacy = PlaceholderHolder.instance;
        }
    }

    static void setContext(Context context) {
        if (analyticsEnabled) {
            EasyTracker.getInstance().setContext(context);
        }
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().init(context);
        }
        if (legacyEnabled) {
            Placeholder legacy = PlaceholderHolder.instance;
        }
    }

    static void saveOptOutPreference(Context context, boolean enabled) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(Analytics.PREFKEY_ENABLE_ANALYTICS, enabled);
                // commit writes synchronously, so the value is stored before this returns.
                editor.commit();
            }
        }
    }

    public static final String PREFKEY_ENABLE_ANALYTICS = "enable_analytics";

    @SuppressWarnings("deprecation")
    static void bindAnalyticsPrefs(SherlockPreferenceActivity activity) {
        // With the switches as initialized this is true, so the preference XML is added, but
        // neither tracker branch below runs and no change listener is attached.
        if (isAnyEnabled()) {
            activity.addPreferencesFromResource(R.xml.analytics_prefs);
            CheckBoxPreference preference = (CheckBoxPreference) activity.findPreference(PREFKEY_ENABLE_ANALYTICS);
            if (preference != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                if (prefs != null) {
                    OptOutPrefUpdater updater = new OptOutPrefUpdater(prefs, preference);
                    if (trackerEnabled) {
                        // The opt-out state reported back through the updater overwrites both the
                        // stored value and the checkbox.
                        AnalyticsTracker.getInstance().requestOptOut(updater);
                        preference.setOnPreferenceChangeListener(new AnalyticsPrefListener());
                    } else if (legacyEnabled) {
                        Placeholder legacy = PlaceholderHolder.instance;
                        preference.setOnPreferenceChangeListener(new LegacyPrefListener());
                    }
                }
            }
        }
    }

    static void sendView(String screen) {
        if (analyticsEnabled) {
            EasyTracker.getInstance().getTracker().sendView(screen);
        }
    }

    static void sendEvent(String category, String action, String label) {
        if (analyticsEnabled) {
            EasyTracker.getInstance().getTracker().sendEvent(category, action, label, null);
        }
    }

    static boolean isAnyEnabled() {
        return analyticsEnabled || trackerEnabled || legacyEnabled;
    }

    static void initLegacy() {
        if (legacyEnabled) {
            Placeholder legacy = PlaceholderHolder.instance;
        }
    }

    static void sendTrackerEvent(String category, String action, String label) {
        if (trackerEnabled) {
            // Events reach AnalyticsTracker only from non-debug builds, and AnalyticsTracker
            // itself also requires sendingEnabled and a built tracker.
            if (!AnalyticsTracker.isDebugBuild()) {
                AnalyticsTracker.getInstance().sendEvent(category, action, label, null);
            }
        }
    }

    static boolean isOptedInPref(Context context) {
        // The two defaults differ: with no context or no preferences the result is false, but a
        // readable store without the key gives true, so a fresh install counts as opted in.
        boolean optedIn = false; // default is opted-OUT (until known otherwise)
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                optedIn = prefs.getBoolean(PREFKEY_ENABLE_ANALYTICS, true);
            }
        }
        return optedIn;
    }

    static void sendEventEverywhere(String category, String action, String label) {
        // EasyTracker gets the event first, then AnalyticsTracker, then the legacy path runs; each
        // call checks its own switch.
        sendEvent(category, action, label);
        sendTrackerEvent(category, action, label);
        initLegacy();
    }
}
