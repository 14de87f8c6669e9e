/*
 * ErrorType with one constant for a sync maximum-limit failure, code 0.
 */
package com.helpshift.errors;

public enum SyncError implements ErrorType {
    SYNC_FAILURE_MAX_LIMIT_REACHED(0);

    SyncError(int code) {
    }
}
