package com.fyber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.fyber.core.DeviceInfo;
import com.fyber.core.FyberSdk;

/**
 * Starting the offer wall SDK: the app id is kept trimmed and a blank one refused; until start the
 * running SDK stays the uninitialized one, and on start the configured SDK takes over with the
 * credentials as they were then.
 */
@RunWith(RobolectricTestRunner.class)
public class FyberTest {

    @After
    public void forgetTheSdk() {
        FyberSdk.instance = new FyberSdk();
        DeviceInfo.instance = null;
    }

    @Test
    public void startMakesTheConfiguredSdkTheOneInUse() {
        final FyberSdk before = Fyber.getSdk();
        assertFalse(before.isInitialized());

        final Fyber fyber = Fyber.with("  app-77 ", RuntimeEnvironment.getApplication())
                .withUserId("player-5").withSecurityToken("");
        assertSame("nothing changes before start", before, Fyber.getSdk());

        final FyberSdk sdk = fyber.start();
        assertSame(sdk, Fyber.getSdk());
        assertTrue(sdk.isInitialized());
        assertEquals("app-77", sdk.state.appId);
        assertEquals("player-5", sdk.state.userId);
        assertEquals("AppId - app-77\nUserId - player-5\nSecurityToken - N/A", sdk.state.toString());

        fyber.withUserId("player-6");
        assertEquals("the started credentials are a copy", "player-5", sdk.state.userId);
    }

    @Test
    public void aBlankAppIdIsRefused() {
        for (final String appId : new String[] {"", "   "}) {
            try {
                Fyber.with(appId, RuntimeEnvironment.getApplication());
                fail("app id '" + appId + "'");
            } catch (final IllegalArgumentException expected) {
                assertFalse(Fyber.getSdk().isInitialized());
            }
        }
    }
}
