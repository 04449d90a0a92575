/*
 * Click handler that finds the About dialog's text view from the clicked view's root and opens the
 * first link in that text. If the view is missing, holds plain text or has no link, a click does
 * nothing.
 */
package com.mivorio.dev246294.app235278;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the developer page that the About dialog's Mivorio text links to.
 */
final class ClickListener implements View.OnClickListener {
    private final Context context;

    ClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The search starts at the root view, so any view placed in the same dialog can carry this
        // listener.
        TextView about = v.getRootView().findViewById(R.id.about_mivorio);
        if (about != null && about.getText() instanceof Spanned) {
            Spanned text = (Spanned) about.getText();
            URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
            if (links.length > 0) {
                // Only the first URLSpan counts; any later links in the text are ignored.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[0].getURL())));
            }
        }
    }
}
