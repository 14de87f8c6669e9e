/*
 * Immutable key string with its expiresAt time and an int version.
 */
package com.helpshift.k.model;

public final class TimedKey {
    public final long expiresAt;
    public final int version;
    public final String key;

    public TimedKey(String key, long expiresAt, int version) {
        this.key = key;
        this.expiresAt = expiresAt;
        this.version = version;
    }
}
