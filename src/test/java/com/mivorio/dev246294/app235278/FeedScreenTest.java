/*
 * Tests of the feed screen through Robolectric against the copy of the feed served by the Feeds
 * rule. Each test starts the screen with launch, which waits until loading clears, and waits the
 * same way after every refresh. writeFeed replaces the served file so that entry counts are known.
 * The tests cover the header row, row contents, load failures, pull and menu refresh, taps, long
 * presses, recreation and the grid flag.
 */
package com.mivorio.dev246294.app235278;

import static com.mivorio.dev246294.app235278.AppLauncher.launch;
import static com.mivorio.dev246294.app235278.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    @Rule
    public AppLauncher.Feeds feeds = new AppLauncher.Feeds();

    /**
     * Example: writeFeed(2) writes entries "Video 0" and "Video 1" with links ending in /0 and /1,
     * both with the same date. The next load then yields two entries.
     */
    private void writeFeed(int entries) throws Exception {
        StringBuilder xml = new StringBuilder("<feed xmlns=\"http://www.w3.org/2005/Atom\">");
        for (int i = 0; i < entries; i++) {
            xml.append("<entry><title>Video ").append(i).append("</title><link rel=\"alternate\" href=\"http://v/")
                    .append(i).append("\"/><published>2015-01-01T00:00:00Z</published></entry>");
        }
        Files.write(feeds.feed().toPath(), xml.append("</feed>").toString().getBytes());
    }

    @Test
    public void startShowsListWithPullToRefreshHeaderRow() throws Exception {
        Youtube39110 activity = launch();
        ListView list = activity.getListView();
        // Because of the single header view, ListView wraps the adapter in a
        // HeaderViewListAdapter, and child 0 is the header rather than an entry.
        assertEquals(1, list.getHeaderViewsCount());
        assertTrue(list.getAdapter() instanceof HeaderViewListAdapter);
        assertEquals("Mivorio YouTube", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void listShowsOneRowPerEntryWithTitleAndDate() throws Exception {
        Youtube39110 activity = launch();
        // The sample feed holds three entries.
        assertEquals(3, activity.getFeedAdapter().getCount());
        ListView list = activity.getListView();
        assertEquals(2, list.getDividerHeight());
        assertEquals("Getting started with Mivorio", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText());
        // The row shows only the first ten characters of the published timestamp.
        assertEquals("2015-03-02", ((TextView) list.getChildAt(1).findViewById(R.id.published)).getText());
    }

    @Test
    public void failedLoadEndsIndicatorAndShowsMessage() throws Exception {
        // With the feed file deleted the first load fails. The refresh indicator must still end
        // and the failure toast must show.
        Files.delete(feeds.feed().toPath());
        Youtube39110 activity = launch();
        assertFalse(((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).isRefreshing());
        assertEquals("Could not load the feed", ShadowToast.getTextOfLatestToast());

        // The entry never closes, so readFeed throws and the same toast appears while the activity
        // stays open.
        Files.write(feeds.feed().toPath(), "<feed><entry></feed>".getBytes());
        // Clearing the toasts ensures the assertion below checks the second load's toast, not the
        // first one.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        waitUntil(() -> !activity.loading);
        assertEquals("Could not load the feed", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pullAndMenuRefreshReloadTheFeed() throws Exception {
        Youtube39110 activity = launch();
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        // The feed is rewritten before the pull so that the reload sees one entry.
        writeFeed(1);
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y=10, moves in twelve steps from 30 to 250 and releases at 250, a
        // 240-pixel pull down.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 250; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 250, 0));
        // The load is still running right after release: loadFeed has started its thread but the
        // result has not been applied yet.
        assertTrue(activity.loading);
        assertTrue(pull.isRefreshing());
        waitUntil(() -> !activity.loading);
        assertEquals(1, activity.getFeedAdapter().getCount());
        assertFalse(pull.isRefreshing());

        writeFeed(2);
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        // The menu path calls beginRefresh too, so the pull indicator shows for it as well.
        assertTrue(pull.isRefreshing());
        waitUntil(() -> !activity.loading);
        assertEquals(2, activity.getFeedAdapter().getCount());
    }

    @Test
    public void tapOpensEntryLinkAndHeaderOpensNothing() throws Exception {
        Youtube39110 activity = launch();
        ListView list = activity.getListView();
        // Position 0 is the header row, so no activity starts.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.youtube.com/watch?v=mivorio0002", view.getDataString());
    }

    @Test
    public void longPressOffersWatchAndShare() throws Exception {
        Youtube39110 activity = launch();
        // Long press on row 1. Clicking option 1, share, starts a chooser around an ACTION_SEND
        // intent whose text is the title, a space and the link.
        activity.onItemLongClick(activity.getListView(), null, 1, 0);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, options.getListView().getCount());
        shadowOf(options).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Getting started with Mivorio http://www.youtube.com/watch?v=mivorio0001",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recreatedScreenKeepsEntriesAndScrollPosition() throws Exception {
        // Thirty entries make the list long enough to scroll to position 12.
        writeFeed(30);
        ActivityController<Youtube39110> controller = Robolectric.buildActivity(Youtube39110.class).setup();
        waitUntil(() -> !controller.get().loading);
        controller.get().getListView().setSelection(12);
        waitUntil(() -> controller.get().getListView().getFirstVisiblePosition() == 12);
        // With the feed gone, any reload after recreation would fail and toast. The count of 30
        // therefore shows the retained entries were reused.
        Files.delete(feeds.feed().toPath());

        controller.recreate();
        Youtube39110 activity = controller.get();
        waitUntil(() -> activity.getListView().getFirstVisiblePosition() == 12);
        // No load was started, because onCreate found retained entries.
        assertFalse(activity.loading);
        assertEquals(30, activity.getFeedAdapter().getCount());
        assertEquals(12, activity.getListView().getFirstVisiblePosition());
    }

    @Test
    public void gridFlagIsOffSoHomeAsUpIsHidden() throws Exception {
        Youtube39110 activity = launch();
        assertFalse(activity.isGridEnabled());
        // The application context goes through isActive() and an unknown name is off without any
        // lookup of a feature.
        assertFalse(new FeatureFlags().isEnabled(activity.getApplicationContext(), "button_grid"));
        assertFalse(new FeatureFlags().isEnabled(activity, "unknown"));
        // The home-as-up bit stays clear because onCreate sets it only when the grid flag is on.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
