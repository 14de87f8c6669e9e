package com.helpshift.k.model;

import com.google.ads.mediation.customevent.d_2;

/**
 * Immutable flag value together with the time stored in since.
 */
public final class TimedFlag implements d_2 {
    public final boolean enabled;
    public final long since;

    public TimedFlag(boolean enabled, long since) {
        this.enabled = enabled;
        this.since = since;
    }
}
