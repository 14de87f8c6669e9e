package com.helpshift.account.model;

/**
 * The states of a chat sync, numbered from 1 in the order StateSwitchMap indexes them (value - 1).
 */
public final class ChatState {
    public static final int NOT_STARTED = 1;
    public static final int IN_PROGRESS = 2;
    public static final int COMPLETED = 3;
    public static final int FAILED = 4;

    private ChatState() {
    }

    /** Every state, in order. */
    public static int[] values() {
        return new int[] {NOT_STARTED, IN_PROGRESS, COMPLETED, FAILED};
    }
}
