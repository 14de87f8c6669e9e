package com.fyber.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.fyber.OfferWallError;

/**
 * The offer wall page failing to load: a lost connection (host lookup or I/O) and any other error
 * each show their message in a dialog whose button closes the offer wall; once the activity is
 * finishing nothing is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallWebClientTest {

    @Test
    public void loadingErrorShowsItsMessageAndTheButtonClosesTheOfferWall() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final OfferWallWebClient client = new OfferWallWebClient(activity, true);

        client.onReceivedError(null, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://offers.test/");
        assertEquals(OfferWallError.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION.message, latestMessage());
        client.onReceivedError(null, WebViewClient.ERROR_IO, "reset", "https://offers.test/");
        assertEquals(OfferWallError.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION.message, latestMessage());
        client.onReceivedError(null, WebViewClient.ERROR_TIMEOUT, "slow", "https://offers.test/");
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(OfferWallError.ERROR_LOADING_OFFERWALL.message, latestMessage());

        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noDialogOnAFinishingActivity() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        new OfferWallWebClient(activity, true).onReceivedError(null, WebViewClient.ERROR_IO, "reset", "https://offers.test/");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static String latestMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
