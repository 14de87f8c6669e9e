package com.helpshift.sync.data.callbacks;

/**
 * Told when a sync has finished and its data is ready, or when it has failed.
 */
public interface SyncCallback {
    void onReady();

    void onFailure();
}
