/*
 * Stand-in for Google Play services' AdvertisingIdClient (play-services-ads-identifier), which no
 * registry here serves. Only the members the game calls. There are no Play services on this
 * machine, so asking for the id fails the way the real client fails without them.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services are not available");
    }

    /** None is ever handed out here: the type only carries what the game reads (by reflection). */
    public interface Info {
        String getId();

        boolean isLimitAdTrackingEnabled();
    }
}
