package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Modes of ManageAccountsScreen. DEFAULT also offers account creation; WARNING and INFO show
 * their popup on the first show, and INFO's back key returns to the main screen; ALL_EMAILS asks
 * the platform for every account email on the device.
 */
final class ManageAccountsMode {
    static final int DEFAULT = 0;
    static final int WARNING = 1;
    static final int INFO = 2;
    static final int ALL_EMAILS = 3;

    private ManageAccountsMode() {
    }
}
