/*
 * Robolectric tests for the About dialog, the settings screen and the analytics opt-in rules. Each
 * test that opens the feed screen relies on the Feeds rule to serve a feed for its startup load.
 * Analytics results are read from the log messages under tag "GAV2" and from the pending list of
 * GAServiceManager.
 */
package com.mivorio.dev246294.app235278;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutAndSettingsTest {
    /**
     * Serves a fresh copy of the sample feed for each test and stops the server afterward.
     */
    @Rule
    public AppLauncher.Feeds feeds = new AppLauncher.Feeds();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Goes through onOptionsItemSelected and showDialog, so it returns the dialog as the app
     * builds and prepares it.
     */
    private static AlertDialog showAbout(Youtube39110 activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Messages are kept in logging order, so tests can read the newest ones at the end.
     */
    private static List<String> gaLog() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV2")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void aboutDialogShowsAppFieldsAndNoticeAndSendsEvent() {
        Youtube39110 activity = Robolectric.setupActivity(Youtube39110.class);
        AlertDialog about = showAbout(activity);
        assertEquals("About Mivorio YouTube", shadowOf(about).getTitle().toString());
        assertEquals("Version 4.2.0", text(about, R.id.app_version));
        assertEquals("Developed by developer@mail.example", text(about, R.id.app_developer));
        assertEquals("Build 4.2.0/319", text(about, R.id.build_version));
        assertEquals("Copyright 2015 Mivorio", text(about, R.id.copyright));
        // The separator and custom text are hidden, while the notice is visible because analytics
        // is on by default.
        assertEquals(View.GONE, about.findViewById(R.id.about_separator).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.custom_text).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.analytics_notice).getVisibility());
        assertTrue(gaLog().toString().contains("event About Dialog/Shown/null"));
    }

    @Test
    public void logoAndBannerOpenTheDevelopersPage() {
        Youtube39110 activity = Robolectric.setupActivity(Youtube39110.class);
        AlertDialog about = showAbout(activity);
        // getNextStartedActivity removes the intent it returns, so each loop pass checks only the
        // intent from its own click.
        for (int id : new int[] {R.id.mivorio_logo, R.id.mivorio_banner}) {
            about.findViewById(id).performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("http://developer.example/profile", open.getDataString());
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void settingsCheckboxStoresChoiceAndAboutNoticeFollowsIt() {
        Youtube39110 activity = Robolectric.setupActivity(Youtube39110.class);
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Builds the settings screen from the exact intent the menu started.
        SettingsActivity prefs = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference(Analytics.PREFKEY_ENABLE_ANALYTICS);
        assertTrue(box.isChecked());

        // The click unchecks the box, which stores false under "enable_analytics". The About
        // dialog shown next is prepared with that value, so the notice is hidden.
        box.performClick(prefs.getPreferenceScreen());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enable_analytics", true));
        AlertDialog about = showAbout(activity);
        assertEquals(View.GONE, about.findViewById(R.id.analytics_notice).getVisibility());

        // Checks the box again, so analytics is back on and the notice must reappear after the
        // next preparation.
        box.performClick(prefs.getPreferenceScreen());
        // Android prepares a managed dialog each time it is shown; Robolectric's showDialog only
        // the first time, so the second preparation is called as Android would.
        activity.onPrepareDialog(YouTubeActivityBase.DIALOG_ABOUT, about);
        assertEquals(View.VISIBLE, about.findViewById(R.id.analytics_notice).getVisibility());
    }

    @Test
    public void screenStartAndStopReachEasyTracker() {
        ActivityController<Youtube39110> controller = Robolectric.buildActivity(Youtube39110.class).setup();
        // onStart's activityStart queues a view hit, so the newest pending entry names this
        // package and the activity class.
        List<String> pending = GAServiceManager.getInstance().pending;
        assertTrue(pending.get(pending.size() - 1).startsWith(app.getPackageName() + " view " + Youtube39110.class.getName()));
        // Lifecycle order requires a pause before the stop, and the stop is what produces the
        // "activityStop" log line.
        controller.pause().stop();
        assertTrue(gaLog().contains("activityStop: " + Youtube39110.class.getName()));
    }

    @Test
    public void optInPreferenceRules() {
        // A null context counts as opted out, and saving with a null context must not throw. With
        // no saved value, the application context counts as opted in.
        assertFalse(Analytics.isOptedInPref(null));
        assertTrue(Analytics.isOptedInPref(app));
        Analytics.saveOptOutPreference(null, false);
        Analytics.saveOptOutPreference(app, false);
        assertFalse(Analytics.isOptedInPref(app));

        CheckBoxPreference box = new CheckBoxPreference(app);
        // reportAppOptOut(false) writes the opt-in back to the preferences and checks the box.
        new OptOutPrefUpdater(PreferenceManager.getDefaultSharedPreferences(app), box).reportAppOptOut(false);
        assertTrue(Analytics.isOptedInPref(app));
        assertTrue(box.isChecked());
    }

    @Test
    public void prefListenerSendsDisableEventBeforeOptOutAndEnableEventAfter() {
        AnalyticsPrefListener listener = new AnalyticsPrefListener();
        // Returning true lets the preference change go ahead.
        assertTrue(listener.onPreferenceChange(null, false));
        List<String> log = gaLog();
        // With false, the disable event is logged and then dispatched, so it is sent before
        // tracking stops.
        assertTrue(log.get(log.size() - 2).endsWith("event Analytics/Disabled in Prefs/null/null"));
        assertTrue(log.get(log.size() - 1).startsWith("dispatch: "));

        // With true, the enable event is queued after tracking is back on.
        listener.onPreferenceChange(null, true);
        List<String> pending = GAServiceManager.getInstance().pending;
        assertTrue(pending.get(pending.size() - 1).endsWith("event Analytics/Enabled in Prefs/null/null"));
    }
}
