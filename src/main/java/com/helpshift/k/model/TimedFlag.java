/*
 * Immutable ContentValue pairing an enabled flag with a long since value.
 */
package com.helpshift.k.model;

import com.google.ads.mediation.customevent.ContentValue;

public final class TimedFlag implements ContentValue {
    public final boolean enabled;
    public final long since;

    public TimedFlag(boolean enabled, long since) {
        this.enabled = enabled;
        this.since = since;
    }
}
