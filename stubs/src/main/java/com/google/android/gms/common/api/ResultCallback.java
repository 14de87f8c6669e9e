/*
 * Stand-in for Google Play services' ResultCallback (play-services-base), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: results arrive as the real API delivers them when it is not connected.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
