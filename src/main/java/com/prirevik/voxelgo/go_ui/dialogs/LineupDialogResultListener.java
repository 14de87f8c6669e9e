/*
 * Confirmation callback that starts the battle on the team screen only when the result equals
 * ConfirmDialogResult.OK; any other result does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class LineupDialogResultListener implements IntCallback {
    private TeamSelectScreen screen;

    LineupDialogResultListener(TeamSelectScreen ex) {
        this.screen = ex;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.IntCallback
    public final void accept(int result) {
        if (result == ConfirmDialogResult.OK) {
            this.screen.startBattle();
        }
    }
}
