package com.prirevik.voxelgo.go_ui;

/**
 * An interface for notifying about ending events from Countdown Labels.
 */
public interface CountdownListener {
    /**
     * Called when the countdown is complete (i.e. when the timer reaches 0).
     */
    void onCountdownEnd(CountdownLabel label);
}
