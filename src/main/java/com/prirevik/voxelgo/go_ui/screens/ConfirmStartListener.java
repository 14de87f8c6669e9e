/*
 * Handles the answer from the leave-attack dialog. On CONFIRM it clears the screen's submitted
 * flag and reruns its back-key handling, which then falls through to the base behaviour instead of
 * asking again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ConfirmStartListener implements IntCallback {
    private WarAttackScreen screen;

    ConfirmStartListener(WarAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(int i) {
        if (i == ConfirmDialogResult.CONFIRM) {
            this.screen.submitted = false;
            this.screen.consumeBackKey();
        }
    }
}
