package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

/**
 * Callback for a guild confirmation popup. Only the first button acts; any other index does
 * nothing.
 */
final class ConfirmCallbackListener implements IntCallback {

    private GuildSummaryScreen screen;
    private ChoicePopup dialog;

    ConfirmCallbackListener(GuildSummaryScreen screen, ChoicePopup dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void accept(int index) {
        if (index == ConfirmDialogResult.FIRST) {
            this.dialog.hide();
            // The screen switch happens before leaveGuild, so the leave is sent after the
            // user is back on the main menu.
            this.screen.uiManager.popToScreen(MainMenuScreen.class);
            GuildSummaryScreen.leaveGuild(this.screen);
        }
    }
}
