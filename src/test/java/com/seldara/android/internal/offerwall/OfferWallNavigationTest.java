package com.seldara.android.internal.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.seldara.android.internal.network.ApiClient;

import okio.ByteString;

/**
 * The open offer wall's page: its own links ask to close the wall or carry an action (open a link,
 * open a store page) that reaches the wall's listener; other links are handed to the listener while
 * one is there. A shown wall turns to its error state while the device is offline and back when
 * it is online again.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallNavigationTest {

    private final List<String> heard = new ArrayList<>();

    private final OfferWallCallback callback = new OfferWallCallback() {
        @Override
        public void onStateChanged(final int previousState, final int newState) {
            heard.add(previousState + ">" + newState);
        }

        @Override
        public void onRewardUser(final int amount) {
            heard.add("reward " + amount);
        }
    };

    private final OfferWallListener listener = new OfferWallListener() {
        @Override
        public void onOpenUrl(final String url) {
            heard.add("url " + url);
        }

        @Override
        public void onOpenUri(final Uri uri) {
            heard.add("uri " + uri);
        }

        @Override
        public void onClosed() {
            heard.add("closed");
        }
    };

    private static String action(final String json) {
        return "seldara://" + ByteString.encodeUtf8(json).base64Url();
    }

    @Test
    public void pageLinksReachTheListenerUntilTheWallCloses() {
        final OfferWall wall = new OfferWall(RuntimeEnvironment.getApplication(), new ApiClient(), callback);
        final WebView page = wall.open(listener);
        final WebViewClient client = shadowOf(page).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(page, "https://offers.example/terms"));
        assertTrue(client.shouldOverrideUrlLoading(page, action("{\"action\":\"browser\",\"url\":\"https://shop.example/a\"}")));
        assertTrue(client.shouldOverrideUrlLoading(page,
                action("{\"action\":\"appstore\",\"storeUrl\":\"market://details?id=x\",\"downloadUrl\":\"https://dl.example/x\"}")));
        assertTrue(client.shouldOverrideUrlLoading(page, action("{\"action\":\"dance\"}")));
        assertEquals(List.of("uri https://offers.example/terms", "uri https://shop.example/a", "url market://details?id=x"), heard);

        heard.clear();
        assertTrue(client.shouldOverrideUrlLoading(page, "seldara://close"));
        assertEquals("closed", heard.get(0));
        heard.clear();
        assertFalse(client.shouldOverrideUrlLoading(page, "https://offers.example/terms"));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aShownWallFollowsTheConnection() {
        final Context app = RuntimeEnvironment.getApplication();
        final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final OfferWall wall = new OfferWall(app, new ApiClient(), callback);
        wall.onDisconnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("an idle wall stays idle", heard.isEmpty());

        wall.close(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0>6"), heard);

        final NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        wall.onDisconnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-2, wall.getState());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        wall.onConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0>6", "6>-2", "-2>6"), heard);
    }
}
