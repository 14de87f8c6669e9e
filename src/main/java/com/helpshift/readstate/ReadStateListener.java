package com.helpshift.readstate;

/**
 * This is the listener to know when the readState of a conversation is modified.
 */
public interface ReadStateListener {
    /**
     * Receives the new ReadStatus value from the task that ReadStateTracker.transition posts.
     */
    void onStateChanged(int state);
}
