/*
 * Stand-in for Google Play services' GoogleApiClient (play-services-base), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: a client never connects.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public abstract boolean isConnected();
}
