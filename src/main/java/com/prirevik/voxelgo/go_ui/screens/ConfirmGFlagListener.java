/*
 * Dialog callback that, on an accepted result, marks the stage warning as shown and then reruns
 * the chooser's canStartBattle check; any other result leaves the chooser unchanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ConfirmGFlagListener implements IntCallback {
    private HeroChooser screen;

    ConfirmGFlagListener(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void accept(int result) {
        if(result == ConfirmDialogResult.ACCEPTED) {
            this.screen.stageWarningShown = true;
            this.screen.canStartBattle();
        }

    }
}
