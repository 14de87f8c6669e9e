/*
 * Web client for the offer wall activity. It logs every WebView load error with its code,
 * description and URL, maps the error to an OfferWallError, and passes the result to reportError.
 * Host lookup and I/O failures map to the no-internet error; every other code maps to the generic
 * loading error.
 */
package com.fyber.core;

import android.app.Activity;
import android.webkit.WebView;

import com.fyber.OfferWallError;
import com.fyber.log.Logger;

import java.util.Locale;

public final class OfferWallWebClient extends ActivityWebClient {

    public boolean closeOnError;

    public OfferWallWebClient(Activity activity, boolean closeOnError) {
        super(activity);
        this.closeOnError = closeOnError;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        Logger.error("ActivityOfferWebClient", String.format(Locale.ENGLISH,
                "OfferWall WebView triggered an error. Error code: %d, error description: %s. Failing URL: %s",
                errorCode, description, failingUrl));
        // Example: ERROR_HOST_LOOKUP falls through to the no-internet case, while ERROR_TIMEOUT
        // takes the default branch.
        switch (errorCode) {
            case ERROR_HOST_LOOKUP:
            case ERROR_IO:
                reportError(com.seldara.android.d_2.a(OfferWallError.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION));
                break;
            default:
                reportError(com.seldara.android.d_2.a(OfferWallError.ERROR_LOADING_OFFERWALL));
                break;
        }
    }
}
