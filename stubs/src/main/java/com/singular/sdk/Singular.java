/*
 * Stand-in for the Singular attribution SDK's Singular, which no registry here serves. Only the
 * members the game calls. Nothing is sent: events are written to the log once init has run.
 */
package com.singular.sdk;

import android.content.Context;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Singular {
    private static final Log LOG = LogFactory.getLog(Singular.class);

    private static volatile SingularConfig config;
    private static volatile String customUserId;

    private Singular() {
    }

    public static boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return true;
    }

    public static void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public static boolean event(String name) {
        return event(name, new Object[0]);
    }

    public static boolean event(String name, Object... args) {
        if (config == null) {
            return false;
        }
        if (config.loggingEnabled) {
            LOG.debug("event " + name + " " + Arrays.toString(args) + " user " + customUserId);
        }
        return true;
    }

    public static boolean revenue(String currency, double amount) {
        return event("revenue", currency, amount);
    }
}
