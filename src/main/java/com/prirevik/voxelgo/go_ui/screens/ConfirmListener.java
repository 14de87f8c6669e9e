/*
 * Dialog callback that starts the battle on the hero chooser only when the confirmation dialog
 * reports an accepted result; every other result does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ConfirmListener implements IntCallback {
    private HeroChooser screen;

    ConfirmListener(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void accept(int result) {
        if(result == ConfirmDialogResult.ACCEPTED) {
            this.screen.startBattle();
        }

    }
}
