/*
 * Generic callback that reports either a success value or a failure value.
 */
package com.helpshift.sync;

public interface ResultCallback<T, R> {
    public void onSuccess(T data);

    public void onFailure(R data);
}
