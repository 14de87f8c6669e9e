/*
 * Stand-in for Google Play services' PendingResult (play-services-base), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: the result is ready at once and handed to the callback when it is set.
 */
package com.google.android.gms.common.api;

public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
