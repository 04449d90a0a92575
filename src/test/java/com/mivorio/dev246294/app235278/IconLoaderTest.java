/*
 * Robolectric tests of icon loading. One test launches the list activity and waits until a row's
 * icon is drawn. Another checks that a cached icon reaches the callback at once and that a
 * finished loader thread gives way to a fresh one. A third checks that a view dropped a drawable
 * loaded for a position other than its tag.
 */
package com.mivorio.dev246294.app235278;

import static com.mivorio.dev246294.app235278.AppLauncher.launch;
import static com.mivorio.dev246294.app235278.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconLoaderTest {
    /**
     * A JUnit rule that runs around every test in this class.
     */
    @Rule
    public AppLauncher.Feeds feeds = new AppLauncher.Feeds();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rowsShowTheIconAfterTheLoaderRuns() throws Exception {
        Youtube39110 activity = launch();
        // The child at index 1 is the second visible row.
        ImageView icon = activity.getListView().getChildAt(1).findViewById(R.id.icon);
        waitUntil(() -> icon.getDrawable() != null);
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void cachedIconIsHandedAtOnceAndAFinishedThreadIsReplaced() throws Exception {
        List<Drawable> got = new ArrayList<Drawable>();
        ActivityIconLoader cached = new ActivityIconLoader(new MemoryDrawableCache(), app);
        // The first load has to go through the loader thread, so the test waits for its result.
        cached.loadIcon(0, got::add);
        waitUntil(() -> got.size() == 1);
        // No wait here: a size of 2 right after the call shows a cache hit is delivered on the
        // calling thread.
        cached.loadIcon(0, got::add);
        assertEquals(2, got.size());
        assertSame(got.get(0), got.get(1));
        assertEquals(Thread.State.NEW, cached.loaderThread.getState());

        // This cache never holds an icon, so each load has to run on a loader thread.
        ActivityIconLoader uncached = new ActivityIconLoader(new DrawableCache() {
            public boolean hasIcon(int id) {
                return false;
            }

            public void putIcon(int id, Drawable icon) {
            }

            public Drawable getIcon(int id) {
                return null;
            }
        }, app);
        uncached.loadIcon(0, got::add);
        waitUntil(() -> got.size() == 3);
        // The first thread has finished by now, so this result only arrives if a new thread is
        // started.
        uncached.loadIcon(0, got::add);
        waitUntil(() -> got.size() == 4);
        assertEquals(4, got.size());
    }

    @Test
    public void recycledViewKeepsTheDrawableOfItsNewPosition() {
        ImageView view = new ImageView(app);
        // The tag is 1 and the callback is for position 0, so the red drawable is dropped and the
        // view stays empty.
        view.setTag(1);
        new ImageViewCallback(view, 0).onDrawableLoaded(new ColorDrawable(Color.RED));
        assertNull(view.getDrawable());
        Drawable current = new ColorDrawable(Color.BLUE);
        new ImageViewCallback(view, 1).onDrawableLoaded(current);
        assertSame(current, view.getDrawable());
    }
}
