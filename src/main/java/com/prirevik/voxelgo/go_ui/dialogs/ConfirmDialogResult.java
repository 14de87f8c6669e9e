package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Result codes that choice and confirm dialogs hand to their IntCallback. Codes are one-based:
 * values()[code - 1] is the code itself. Several names stand for one code, as the dialogs name
 * their buttons differently.
 */
public final class ConfirmDialogResult {
    /** The first (confirming) button was pressed. */
    public static final int FIRST = 1;
    /** The second (cancelling) button was pressed. */
    public static final int SECOND = 2;
    /** The third button was pressed. */
    public static final int THIRD = 3;
    /** The dialog was closed without pressing a button. */
    public static final int CLOSED = 4;

    public static final int FIRST_BUTTON = FIRST;
    public static final int CONFIRM = FIRST;
    public static final int CONFIRMED = FIRST;
    public static final int ACCEPT = FIRST;
    public static final int ACCEPTED = FIRST;
    public static final int OK = FIRST;
    public static final int YES = FIRST;
    public static final int RETRY = FIRST;

    public static final int SECOND_BUTTON = SECOND;
    public static final int CANCEL = SECOND;

    public static final int EXIT = THIRD;

    public static final int CLOSE = CLOSED;
    public static final int DISMISSED = CLOSED;

    private ConfirmDialogResult() {
    }

    /**
     * Every result code, in code order.
     */
    public static int[] values() {
        return new int[] {FIRST, SECOND, THIRD, CLOSED};
    }
}
