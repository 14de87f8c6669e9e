/*
 * Handles the answer from ArenaDefenseScreen's leave confirmation dialog: only a CONFIRM result
 * pops back to ArenaHomeScreen, and any other result keeps the player on the defense screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class DefenseLeaveListener implements IntCallback {
    private ArenaDefenseScreen screen;

    DefenseLeaveListener(ArenaDefenseScreen arenaDefenseScreen) {
        this.screen = arenaDefenseScreen;
    }

    @Override
    public final void accept(int result) {
        if(result == ConfirmDialogResult.CONFIRM) {
            SupportUtils.game.getScreenManager().popToScreen(ArenaHomeScreen.class);
        }
    }
}
