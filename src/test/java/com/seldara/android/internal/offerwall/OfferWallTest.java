package com.seldara.android.internal.offerwall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.seldara.android.internal.Logger2;
import com.seldara.android.internal.network.ApiClient;

/**
 * The offer wall's start: resuming it looks up the app's configuration off the main thread, and
 * where the ad network has not accepted the app the wall turns disabled and stays so, whatever
 * is resumed or refreshed after; nothing is rewarded.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    private static void settle() throws Exception {
        Logger2.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWallTheNetworkDidNotAcceptTurnsDisabledAndStaysSo() throws Exception {
        final List<String> heard = new ArrayList<>();
        final OfferWall wall = new OfferWall(RuntimeEnvironment.getApplication(), new ApiClient(), new OfferWallCallback() {
            @Override
            public void onStateChanged(final int previousState, final int newState) {
                heard.add(previousState + ">" + newState);
            }

            @Override
            public void onRewardUser(final int amount) {
                heard.add("reward " + amount);
            }
        });
        assertEquals(0, wall.getState());

        wall.onResume();
        settle();
        assertEquals(List.of("0>1", "1>-1"), heard);
        assertEquals(-1, wall.getState());

        wall.onPause();
        wall.onResume();
        wall.refresh();
        wall.onConnected();
        settle();
        assertEquals(-1, wall.getState());
        assertEquals(2, heard.size());
    }
}
