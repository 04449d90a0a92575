/*
 * On creation the screen either shows the entries kept from the previous instance or starts
 * loadFeed. loadFeed parses the feed with readFeed on a worker thread, then on the main thread
 * clears loading, ends the refresh indicator, and either installs a new FeedAdapter through
 * setFeedAdapter or shows a toast. Subclasses supply the URL, list, adapter storage and refresh
 * indicator through the abstract hooks. One icon loader serves every adapter the activity builds.
 * The menu, the item options and the About dialog all act on entries found through entryAt.
 */
package com.mivorio.dev246294.app235278;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * A screen that lists a YouTube Atom feed: loads it off the main thread, opens and shares its
 * entries, and carries the options menu, the About dialog and the analytics calls.
 */
public abstract class YouTubeActivityBase extends SherlockActivity {
    /**
     * Log tag for feed load failures.
     */
    private static final String TAG = "YouTubeActivityBase";
    /**
     * Managed dialog id used by both showDialog and onPrepareDialog. Tests pass it to
     * onPrepareDialog directly.
     */
    static final int DIALOG_ABOUT = 1;

    /**
     * Created once in onCreate together with its MemoryDrawableCache. It is given to every
     * FeedAdapter, recycled in onDestroy and reloaded on configuration changes.
     */
    private ActivityIconLoader iconLoader;
    /** True from the start of a load until its result reaches the main thread. */
    boolean loading = false;

    /**
     * Receives each newly built adapter. entryAt and onRetainNonConfigurationInstance read it back
     * through getFeedAdapter, so getFeedAdapter must return the adapter given here.
     */
    protected abstract void setFeedAdapter(FeedAdapter adapter);

    protected abstract String getFeedUrl();

    protected abstract int getLayoutId();

    protected abstract ListView getListView();

    protected abstract FeedAdapter getFeedAdapter();

    protected abstract String getSectionName();

    protected abstract void beginRefresh();

    protected abstract void endRefresh();

    /**
     * Read only in onCreate, to decide whether the home-as-up button is shown.
     */
    protected abstract boolean isGridEnabled();

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.setContext(this);
        iconLoader = new ActivityIconLoader(new MemoryDrawableCache(), this);
        // The home item then finishes the activity in onOptionsItemSelected.
        if (isGridEnabled()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After a recreation the entries already loaded are shown again, before onResume.
        ArrayList<FeedAdapter.Entry> retained = (ArrayList<FeedAdapter.Entry>) getLastNonConfigurationInstance();
        // The retained object is whatever onRetainNonConfigurationInstance returned, so it is
        // either an entries list or null. When a list is reused, no network load starts and
        // loading stays false.
        if (retained != null) {
            showEntries(retained);
        } else {
            loadFeed();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public Object onRetainNonConfigurationInstance() {
        // Returns null while no adapter is set, for example before the first load ends or after it
        // failed. The next instance then loads again.
        return (getListView() != null && getListView().getAdapter() != null) ? getFeedAdapter().entries : null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.activityStart(this, getSectionName());
    }

    @Override
    protected void onStop() {
        Analytics.activityStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including a recreation, so the next instance builds its own
        // loader.
        iconLoader.recycleIcons();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles the change itself and is not recreated, so the icons
        // are reloaded from the new resources.
        iconLoader.reloadIcons(getResources());
    }

    /**
     * Loads the feed in the background; a load already running is not started again.
     */
    final void loadFeed() {
        // The flag is set and cleared only on the main thread in this class. While it is set, menu
        // and pull refreshes are ignored.
        if (loading) {
            return;
        }
        loading = true;
        // The indicator starts before the thread does, so it shows as soon as a refresh is
        // requested.
        beginRefresh();
        final String url = getFeedUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<FeedAdapter.Entry> entries = null;
                try {
                    // readFeed either returns the whole list or throws, so a partly read feed is
                    // never shown.
                    entries = readFeed(url);
                } catch (IOException | XmlPullParserException e) {
                    Log.w(TAG, "Could not load " + url, e);
                }
                final ArrayList<FeedAdapter.Entry> loaded = entries;
                // The adapter and the toast must be touched on the main thread. Clearing loading
                // here means a new load can start only after this result has been applied.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        endRefresh();
                        // An empty feed gives an empty list, not null, so it shows an empty list
                        // rather than the failure toast.
                        if (loaded != null) {
                            showEntries(loaded);
                        } else {
                            Toast.makeText(YouTubeActivityBase.this, R.string.feed_load_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void showEntries(ArrayList<FeedAdapter.Entry> entries) {
        // Each load replaces the adapter with a new one; the earlier adapter's list is not reused.
        setFeedAdapter(new FeedAdapter(this, getLayoutId(), entries, iconLoader));
    }

    /**
     * Reads the entries of an Atom feed: title, alternate link and published date of each.
     */
    static ArrayList<FeedAdapter.Entry> readFeed(String url) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(connection.getInputStream(), null);
            ArrayList<FeedAdapter.Entry> entries = new ArrayList<FeedAdapter.Entry>();
            String title = null;
            String link = null;
            String published = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // Example: "<entry><title>Video 0</title><link rel="alternate"
                    // href="h"/><published>d</published></entry>" adds Entry("Video 0", "h", "d").
                    // Elements an entry lacks stay null.
                    if ("entry".equals(name)) {
                        // Nothing carries over from the feed's header or the previous entry.
                        title = null;
                        link = null;
                        published = null;
                    } else if ("title".equals(name)) {
                        // nextText consumes up to the matching end tag, so the loop continues
                        // after the title element.
                        title = parser.nextText();
                    } else if ("published".equals(name)) {
                        published = parser.nextText();
                    } else if ("link".equals(name) && "alternate".equals(parser.getAttributeValue(null, "rel"))) {
                        link = parser.getAttributeValue(null, "href");
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    // A document that ends before the entry closes, such as
                    // "<feed><entry></feed>", makes parser.next throw XmlPullParserException.
                    entries.add(new FeedAdapter.Entry(title, link, published));
                }
            }
            return entries;
        } finally {
            // Runs even when parsing throws.
            connection.disconnect();
        }
    }

    private FeedAdapter.Entry entryAt(int i) {
        // A negative index, a missing adapter or an index at or past getCount all yield null, so
        // callers must check for null.
        FeedAdapter adapter = (i >= 0) ? getFeedAdapter() : null;
        return (adapter != null && i < adapter.getCount()) ? adapter.getItem(i) : null;
    }

    /**
     * Opens entry i's link. Rows that are no entry, such as the header, open nothing.
     */
    protected void openItem(int i) {
        FeedAdapter.Entry entry = entryAt(i);
        if (entry != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry.link)));
        }
    }

    /**
     * Offers to watch or share entry i.
     */
    protected void showItemOptions(final int i) {
        // The share branch below uses this entry, while the watch branch looks the entry up again
        // through openItem.
        final FeedAdapter.Entry entry = entryAt(i);
        if (entry == null) {
            return;
        }
        CharSequence[] options = {getString(R.string.item_watch), getString(R.string.item_share)};
        new AlertDialog.Builder(this).setTitle(entry.title).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which follows the order of options: 0 means watch and 1 means share.
                if (which == 0) {
                    openItem(i);
                } else {
                    // Example: title "T" and link "L" give the text "T L", and the subject is "T".
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, entry.title)
                            .putExtra(Intent.EXTRA_TEXT, entry.title + " " + entry.link);
                    startActivity(Intent.createChooser(share, getString(R.string.item_share)));
                }
            }
        }).show();
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_refresh:
                loadFeed();
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.menu_about:
                // Android calls onCreateDialog only the first time the dialog is shown, and
                // onPrepareDialog each time it is shown.
                showDialog(DIALOG_ABOUT);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        return (id == DIALOG_ABOUT) ? AboutDialogs.createAboutDialog(this) : super.onCreateDialog(id);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == DIALOG_ABOUT) {
            // Updates the analytics notice from the current preference each time the About dialog
            // is prepared.
            AboutDialogs.updateAnalyticsNotice(dialog);
        }
    }
}
