package com.helpshift.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The support SDK's app-wide foreground: the app comes forward with its first started activity and
 * goes back only once every started activity has stopped; a stop for a configuration change (a
 * rotation) and the start right after it are neither.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    /** An activity that can be told it is stopping for a configuration change. */
    public static class Screen extends Activity {
        boolean rotating;

        @Override
        public boolean isChangingConfigurations() {
            return rotating;
        }
    }

    @Test
    public void foregroundUntilTheLastStartedActivityStops() {
        final Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        final ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(app);
        tracker.setListener(new LifecycleListener() {
            @Override
            public void onForeground(final Context context) {
                heard.add("foreground");
            }

            @Override
            public void onBackground(final Context context) {
                heard.add("background");
            }
        });

        final ActivityController<Screen> main = Robolectric.buildActivity(Screen.class).setup();
        // A second screen opens over the first, which stops: the app stays in front.
        final ActivityController<Screen> chat = Robolectric.buildActivity(Screen.class).setup();
        main.pause().stop();
        assertEquals(Arrays.asList("foreground"), heard);

        // The chat screen rotates: stopped and started again without leaving the foreground.
        chat.get().rotating = true;
        chat.pause().stop();
        chat.get().rotating = false;
        chat.restart().resume();
        assertEquals(Arrays.asList("foreground"), heard);

        chat.pause().stop();
        assertEquals(Arrays.asList("foreground", "background"), heard);
        main.restart().resume();
        assertEquals(Arrays.asList("foreground", "background", "foreground"), heard);
    }
}
