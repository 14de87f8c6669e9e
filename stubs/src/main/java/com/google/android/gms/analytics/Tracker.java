/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics), which no registry here serves.
 * Only the members the game calls. Hits are written to the log (screen name added), not sent.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Tracker {
    private static final Log LOG = LogFactory.getLog(Tracker.class);

    private final String trackingId;
    private volatile String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String name) {
        this.screenName = name;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("trackingId", trackingId);
        if (screenName != null) {
            hit.put("screen", screenName);
        }
        LOG.debug("hit " + hit);
    }
}
