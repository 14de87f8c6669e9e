/*
 * Confirmation callback: on OK, sets chooseWarned on the team screen and then calls tryFight
 * again, so the retry runs with that flag already set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class LineupLockResultListener implements IntCallback {
    private TeamSelectScreen screen;

    LineupLockResultListener(TeamSelectScreen ex) {
        this.screen = ex;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.IntCallback
    public final void accept(int result) {
        if (result == ConfirmDialogResult.OK) {
            this.screen.chooseWarned = true;
            this.screen.tryFight();
        }
    }
}
