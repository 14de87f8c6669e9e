/*
 * Callback contract for ad and reward state changes; each method takes a single int and is
 * annotated to run on the main thread.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import androidx.annotation.MainThread;

public interface AdStateListener {
    @MainThread
    void onRewardedVideoAdStateChanged(int i);

    @MainThread
    void onOfferWallStateChanged(int i);

    @MainThread
    void onStandardVideoAdStateChanged(int i);

    @MainThread
    void onRewardUser(int i);
}
