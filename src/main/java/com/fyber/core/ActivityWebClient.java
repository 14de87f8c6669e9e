package com.fyber.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebViewClient;

import com.fyber.log.Logger;

import java.lang.ref.WeakReference;

/**
 * A web client bound to the activity that shows its page; a loading error is reported in a dialog
 * whose button closes that activity (see {@link DismissOnClickListener}).
 */
public abstract class ActivityWebClient extends WebViewClient {

    /** Held weakly, so a finished activity is not kept alive by its web client. */
    private final WeakReference<Activity> activity;

    protected ActivityWebClient(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    /**
     * @return the activity showing the page, or null once it is no longer available
     */
    public final Activity getActivity() {
        return activity.get();
    }

    /**
     * Shows the error message in a dialog on the activity; nothing is shown once the activity is
     * gone or finishing.
     */
    protected final void reportError(String message) {
        final Activity owner = getActivity();
        if (owner == null || owner.isFinishing()) {
            Logger.debug("ActivityWebClient", "No activity to show the error on: " + message);
            return;
        }
        new AlertDialog.Builder(owner)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(android.R.string.ok, new DismissOnClickListener(this))
                .create()
                .show();
    }
}
