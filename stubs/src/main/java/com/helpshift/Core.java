/*
 * Stand-in for the Helpshift SDK's Core, which no registry here serves. Only the members the game
 * calls. There is no help desk behind it: the provider and the push token are kept, and Helpshift
 * pushes are written to the log and dropped.
 */
package com.helpshift;

import android.content.Context;
import android.content.Intent;

import com.helpshift.support.Support;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Core {
    private static final Log LOG = LogFactory.getLog(Core.class);

    private static volatile Support provider;
    private static volatile String deviceToken;

    private Core() {
    }

    public static void init(Support apiProvider) {
        provider = apiProvider;
    }

    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
    }

    public static void handlePush(Context context, Intent intent) {
        LOG.info("Helpshift push dropped (no help desk): " + intent);
    }
}
