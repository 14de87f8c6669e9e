package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A refreshed push token is kept in the game's preferences under the key the device info reads it
 * by, replacing the one kept before.
 */
@RunWith(RobolectricTestRunner.class)
public class VGOFirebaseInstanceIdServiceTest {

    @Test
    public void refreshedTokenIsKeptInTheGamesPreferences() {
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("voxelgoPrefs", Context.MODE_PRIVATE);
        assertNull(prefs.getString("push_notif_android_token", null));
        prefs.edit().putString("push_notif_android_token", "old").commit();

        Robolectric.setupService(VGOFirebaseInstanceIdService.class).onTokenRefresh();
        assertEquals(FirebaseInstanceId.a().d(), prefs.getString("push_notif_android_token", null));
    }
}
