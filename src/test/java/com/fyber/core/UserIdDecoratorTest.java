package com.fyber.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offer wall's user id: the first start makes one (the SHA-1 of a random UUID) and stores it,
 * later starts read the stored one back, and an id already stored is used as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class UserIdDecoratorTest {

    @Test
    public void theFirstIdIsStoredAndReadBackLater() {
        final Context context = RuntimeEnvironment.getApplication();
        final String first = UserIdDecorator.getOrCreateUserId(context);
        assertTrue(first, first.matches("[0-9a-f]{40}"));
        assertEquals(first, UserIdDecorator.getOrCreateUserId(context));
        assertEquals(first, context.getSharedPreferences("FyberPreferences", 0)
                .getString("STATE_GENERATED_USERID_KEY", null));
    }

    @Test
    public void anIdAlreadyStoredIsKept() {
        final Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("FyberPreferences", 0).edit()
                .putString("STATE_GENERATED_USERID_KEY", "player-7").commit();
        assertEquals("player-7", UserIdDecorator.getOrCreateUserId(context));
    }
}
