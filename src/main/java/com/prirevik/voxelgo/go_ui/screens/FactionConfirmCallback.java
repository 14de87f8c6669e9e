/*
 * Receives the confirmation dialog's result for FactionConfirmListener; only CONFIRMED sends the
 * faction choice and rebuilds the screen, and any other value does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class FactionConfirmCallback implements IntCallback {

    private FactionConfirmListener parent;

    FactionConfirmCallback(FactionConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(int value) {
        if (value == ConfirmDialogResult.CONFIRMED) {
            parent.screen.requestFaction(parent.faction);
            parent.screen.refresh();
        }
    }
}
