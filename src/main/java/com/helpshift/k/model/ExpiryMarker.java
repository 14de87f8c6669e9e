package com.helpshift.k.model;

import com.google.ads.mediation.customevent.d_2;

/**
 * Immutable marker that carries only an expiry time.
 */
public final class ExpiryMarker implements d_2 {
    public final long expiresAt;

    public ExpiryMarker(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
