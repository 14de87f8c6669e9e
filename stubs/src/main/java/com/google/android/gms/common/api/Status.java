/*
 * Stand-in for Google Play services' Status (play-services-base), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: the stand-ins answer with a failed status.
 */
package com.google.android.gms.common.api;

public final class Status {
    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
