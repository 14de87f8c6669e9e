/*
 * Immutable ContentValue holding one expiresAt time, set at construction.
 */
package com.helpshift.k.model;

import com.google.ads.mediation.customevent.ContentValue;

public final class ExpiryMarker implements ContentValue {
    public final long expiresAt;

    public ExpiryMarker(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
