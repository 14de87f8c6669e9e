package com.helpshift.readstate;

/**
 * Why a read state was recorded, as ReadState.flags holds it.
 */
public final class ReadStateReason {
    public static final int FIRST_READ_CHANGED = 1;
    public static final int LAST_READ_CHANGED = 2;

    private ReadStateReason() {
    }
}
