package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

/**
 * After the loss dialog closes, leaves the battle for the screen its mode returns to.
 */
final class LossDialogCallback implements DialogCallback {
    private BattleScreen screen;

    LossDialogCallback(BattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        this.screen.navigateAfterRetreat();
    }
}
