package com.mivorio.dev246294.app235278;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's start here (README): Robolectric launches Youtube39110 against the feed stand-in,
 * waits for the feed and the row icons, and prints what the screen shows. -Dfeeds=FOLDER serves
 * another folder of channel feeds. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    static final String SAMPLE_FEEDS = "stubs/feedserver/feeds";

    /** For tests: serves a copy of the sample feeds, which a test may change, while it runs. */
    static final class Feeds extends TemporaryFolder {
        private FeedServer server;

        @Override
        protected void before() throws Throwable {
            super.before();
            Files.copy(Paths.get(SAMPLE_FEEDS, "mivorio.xml"), feed().toPath());
            server = new FeedServer(getRoot());
            server.start();
        }

        @Override
        protected void after() {
            server.stop();
            super.after();
        }

        File feed() {
            return new File(getRoot(), "mivorio.xml");
        }
    }

    /** Runs the main looper, on its clock, until done or about ten seconds of real time pass. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the feed screen and waits until its first load has ended. */
    static Youtube39110 launch() throws InterruptedException {
        Youtube39110 activity = Robolectric.buildActivity(Youtube39110.class).setup().get();
        waitUntil(() -> !activity.loading);
        return activity;
    }

    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(new File(System.getProperty("feeds", SAMPLE_FEEDS)));
        server.start();
        try {
            Youtube39110 activity = launch();
            ListView list = activity.getListView();
            waitUntil(() -> {
                for (int i = 0; i < list.getChildCount(); i++) {
                    ImageView icon = list.getChildAt(i).findViewById(R.id.icon);
                    if (icon != null && icon.getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            });
            System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView title = row.findViewById(R.id.title);
                if (title != null) {
                    TextView published = row.findViewById(R.id.published);
                    ImageView icon = row.findViewById(R.id.icon);
                    System.out.println("Row: " + title.getText() + " | " + published.getText()
                            + " | icon " + (icon.getDrawable() != null ? "shown" : "missing"));
                }
            }
        } finally {
            server.stop();
        }
    }
}
