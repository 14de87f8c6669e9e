package com.helpshift.readstate;

/**
 * The read-state sync states ReadState.state holds: nothing to send, a change waiting to be sent,
 * a change being sent.
 */
public final class ReadStatus {
    public static final int NONE = 0;
    public static final int PENDING = 1;
    public static final int SYNCING = 2;

    private ReadStatus() {
    }
}
