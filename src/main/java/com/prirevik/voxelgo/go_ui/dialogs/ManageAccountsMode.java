package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Modes of ManageAccountsScreen. DEFAULT also offers account creation; WARNING and INFO show
 * their popup on the first show, and INFO's back key returns to the main screen; ALL_EMAILS asks
 * the platform for every account email on the device.
 */
public final class ManageAccountsMode {
    public static final int DEFAULT = 0;
    public static final int WARNING = 1;
    public static final int INFO = 2;
    public static final int ALL_EMAILS = 3;

    private ManageAccountsMode() {
    }
}
