/*
 * Stand-in for Google Play services' Status (play-services-base), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: the stand-ins answer with API_NOT_CONNECTED.
 */
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;
    public static final int API_NOT_CONNECTED = 17;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }
}
