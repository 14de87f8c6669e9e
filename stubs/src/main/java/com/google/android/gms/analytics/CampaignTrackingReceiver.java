/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics), which no
 * registry here serves. The install referrer it is handed is kept, as the real receiver keeps it
 * for the next hits; nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent.getStringExtra("referrer");
    }

    /** The referrer of the last install broadcast, or null before any. */
    public static String getLastReferrer() {
        return lastReferrer;
    }
}
