/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics), which no
 * registry here serves. The install referrer it is handed is written to the log; nothing is sent
 * anywhere.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static final Log LOG = LogFactory.getLog(CampaignTrackingReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.debug("install referrer " + intent.getStringExtra("referrer"));
    }
}
