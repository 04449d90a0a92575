/*
 * Builds the About dialog. It inflates a layout under the AboutDialog theme and fills each
 * optional text view with formatted strings, rendering HTML where links appear. It wires the logo
 * and banner to one click listener, shows the analytics notice according to the stored opt-in,
 * logs a "Shown" event, and wraps the view in an AlertDialog with a single OK button. Later,
 * updateAnalyticsNotice can refresh that notice on a dialog already built once the preference
 * changes.
 */
package com.mivorio.dev246294.app235278;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs {
    @SuppressWarnings("deprecation")
    static AlertDialog createAboutDialog(Context context) {
        // The outer string is a format resource that takes the app name as its argument.
        String title = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));
        // The themed wrapper is used both for inflation and for the builder, so the views and the
        // dialog frame share the AboutDialog style.
        Context themed = new ContextThemeWrapper(context, R.style.AboutDialog);
        View view = View.inflate(themed, R.layout.about_dialog, null);
        TextView tv;

        tv = view.findViewById(R.id.app_version);
        // Each view is looked up and null-checked, so a layout that omits any of these ids still
        // builds.
        if (tv != null) {
            tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version,
                    getAppVersionName(context))));
        }

        tv = view.findViewById(R.id.app_developer);
        if (tv != null) {
            // LinkMovementMethod is what makes the anchor in the HTML text respond to taps;
            // without it the link shows but does nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by,
                    "<b><a href=\"http://developer.example/profile\">developer@mail.example</a></b>")));
            tv.setVisibility(View.VISIBLE);
        }

        tv = view.findViewById(R.id.build_version);
        if (tv != null) {
            tv.setText(context.getString(R.string.about_dialog_build_version,
                    "4.2.0/319"));
        }

        tv = view.findViewById(R.id.copyright);
        if (tv != null) {
            tv.setText(context.getString(R.string.about_dialog_copyright,
                    "2015"));
        }

        // One listener instance, built on the caller's context, serves both the logo and the
        // banner.
        ClickListener listener = new ClickListener(context);
        View separator = view.findViewById(R.id.about_separator);
        if (separator != null) {
            separator.setVisibility(View.GONE);
        }

        TextView about = view.findViewById(R.id.about_mivorio);
        if (about != null) {
            about.setMovementMethod(LinkMovementMethod.getInstance());
            about.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb,
                    "<b><a href=\"http://developer.example/profile\">Mivorio</a></b>")));
        }
        View mivorio = view.findViewById(R.id.mivorio_logo);
        if (mivorio != null) {
            mivorio.setOnClickListener(listener);
        }
        mivorio = view.findViewById(R.id.mivorio_banner);
        if (mivorio != null) {
            mivorio.setOnClickListener(listener);
        }
        TextView custom = view.findViewById(R.id.custom_text);
        if (custom != null) {
            custom.setVisibility(View.GONE);
        }

        AppInit.initialize();

        View notice = view.findViewById(R.id.analytics_notice);
        if (notice != null) {
            // Shown while opted in, which includes the case where the user never touched the
            // setting, since isOptedInPref treats a missing key as true.
            notice.setVisibility(Analytics.isOptedInPref(context) ? View.VISIBLE : View.GONE);
        }

        Analytics.sendEventEverywhere("About Dialog", "Shown", null);

        // The builder gets the themed context, not the plain one, so the title, icon and button
        // use the same style as the inflated view.
        return new AlertDialog.Builder(themed)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher_icon)
                .create();
    }

    /**
     * Does nothing unless some analytics switch is on; a dialog without the notice view is left as
     * it is.
     */
    static void updateAnalyticsNotice(Dialog dialog) {
        if (Analytics.isAnyEnabled()) {
            View notice = dialog.findViewById(R.id.analytics_notice);
            if (notice != null) {
                notice.setVisibility(Analytics.isOptedInPref(dialog.getContext()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Returns the package's versionName, or the initial empty value if the package lookup throws;
     * versionName itself can also be null.
     */
    private static String getAppVersionName(Context context) {
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore if name not found.
        }
        return version;
    }
}
