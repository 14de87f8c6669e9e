package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

/**
 * The win dialog's button leaves the battle for the screen its mode returns to.
 */
final class WinDialogCallback implements IntCallback {
    private BattleScreen screen;

    WinDialogCallback(BattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(int result) {
        this.screen.navigateAfterRetreat();
    }
}
