/*
 * Confirmation callback: on OK, sets epicWarned on the team screen and then calls tryFight again,
 * so the retry runs with that flag already set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class LineupReadyResultListener implements IntCallback {
    private TeamSelectScreen screen;

    LineupReadyResultListener(TeamSelectScreen ex) {
        this.screen = ex;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.IntCallback
    public final void accept(int result) {
        if (result == ConfirmDialogResult.OK) {
            this.screen.epicWarned = true;
            this.screen.tryFight();
        }
    }
}
