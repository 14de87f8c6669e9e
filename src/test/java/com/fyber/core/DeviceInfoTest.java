/*
 * Each test resets the shared statics, seeds shared preferences and permissions, builds DeviceInfo
 * through getInstance, and then checks three things: what it wrote into KillListener.bankType,
 * what it wrote into SocialServices.entries, and the instance's own fields. The advertising-id
 * fields are read only after advertisingIdLatch opens, which the tests allow up to ten seconds.
 */
package com.fyber.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The offer wall's device facts: the stored GDPR answer (1 or 0) and US privacy string go out with
 * every request, no answer takes the consent parameter out, the location providers follow the
 * permissions granted, and without Play Services the advertising id falls back to the Android id.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private Application app;

    /**
     * Clears the cached instance and the static values DeviceInfo writes, so getInstance builds a
     * new one in each test and one test's consent values cannot show up in the next.
     */
    @Before
    public void clean() {
        app = RuntimeEnvironment.getApplication();
        DeviceInfo.instance = null;
        KillListener.bankType = -1;
        SocialServices.entries.clear();
    }

    @After
    public void forget() {
        // The same reset runs after each test, so other test classes that touch these statics
        // start from the same empty state.
        clean();
    }

    @Test
    public void theStoredConsentGoesOutAndTheAdIdFallsBack() throws InterruptedException {
        // commit writes synchronously, unlike apply, so the values are stored before getInstance
        // reads them.
        app.getSharedPreferences("fyber.privacy", 0).edit()
                .putInt("gdpr_consent", 1).putString("iab_us_privacy_string", "1YNN").commit();
        // Only coarse location is granted, which is why the provider list holds the network
        // provider alone.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        final DeviceInfo info = DeviceInfo.getInstance(app);
        // A second call returns the same cached instance.
        assertSame(info, DeviceInfo.getInstance(app));
        assertEquals(1, KillListener.bankType);
        assertEquals("1", SocialServices.entries.get("gdpr_privacy_consent"));
        assertEquals("1YNN", SocialServices.entries.get("us_privacy"));
        assertEquals(Collections.singletonList(LocationManager.NETWORK_PROVIDER), info.locationProviders);
        assertEquals(app.getPackageName(), info.packageName);

        // Only after the latch opens are advertisingId, androidId and adTrackingLimited final;
        // reading them earlier could see unfilled values.
        assertTrue(info.advertisingIdLatch.await(10, TimeUnit.SECONDS));
        assertNull(info.advertisingId);
        assertNotNull(info.androidId);
        assertTrue(info.adTrackingLimited);
    }

    @Test
    public void noAnswerTakesTheConsentOut() throws InterruptedException {
        // A stale consent entry is planted first, so the assertion shows it is removed when no
        // answer is stored, not merely left unset.
        SocialServices.entries.put("gdpr_privacy_consent", "0");
        final DeviceInfo info = DeviceInfo.getInstance(app);
        // bankType keeps the -1 that clean set, because no stored answer exists.
        assertEquals(-1, KillListener.bankType);
        assertFalse(SocialServices.entries.containsKey("gdpr_privacy_consent"));
        assertFalse(SocialServices.entries.containsKey("us_privacy"));
        // With no location permission granted, the list is null rather than empty.
        assertNull(info.locationProviders);
        assertTrue(info.advertisingIdLatch.await(10, TimeUnit.SECONDS));
    }
}
