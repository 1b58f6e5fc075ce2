/*
 * Walks the app from SplashActivity through each screen it starts, up to ten, either against
 * StubServer or, when the ixmedor.noserver property is set, against a closed port. For each screen
 * it waits up to 15 s for a next start or a finish. It then draws the window to a numbered PNG,
 * prints the visible texts and builds the started activity with startNext. The walk stops when a
 * screen asked for none.
 */
package com.ixmedor.app;

import android.app.Activity;

import android.support.v4.view.ViewPager;

import com.ixmedor.app.ui.activity.GuideActivity;
import com.ixmedor.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in and the launcher activity under
 * Robolectric, lets the main looper run, and for each screen it reaches prints the visible texts
 * and saves a PNG in target/screens. -Dixmedor.noserver=true starts it with no server reachable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        if (Boolean.getBoolean("ixmedor.noserver")) {
            TestSupport.noServer();
        } else {
            TestSupport.server();
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            // A final copy, because the lambda below cannot capture activity, which the loop
            // reassigns.
            Activity current = activity;
            if (current instanceof GuideActivity) {
                // a user's swipes through the intro pages, the last one past the end
                ViewPager pager = current.findViewById(R.id.viewpage);
                // One swipe per page: count minus one swipes reach the last page and the extra one
                // goes past it.
                for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                    TestSupport.swipeLeft(pager);
                }
            }
            TestSupport.runUntil(() -> shadowOf(current).peekNextStartedActivity() != null || current.isFinishing(), 15000);
            String name = current.getClass().getSimpleName();
            // Screen 3 on MainActivity, for example, gives 03-MainActivity.png; the two digits
            // keep the files in order.
            File png = new File("target/screens", String.format("%02d-%s.png", screen, name));
            TestSupport.screenshot(current.getWindow().getDecorView(), png);
            System.out.println("== " + name + " (" + png + ")");
            for (String text : TestSupport.texts(current.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            // A null here, when nothing was started, ends the loop.
            activity = TestSupport.startNext(current);
        }
    }
}
