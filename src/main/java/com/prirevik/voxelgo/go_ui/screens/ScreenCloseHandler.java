/*
 * Dialog callback that calls navigateAfterRetreat on the held battle screen when the dialog
 * completes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class ScreenCloseHandler implements DialogCallback {
    private BattleScreen screen;

    ScreenCloseHandler(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onComplete() {
        this.screen.navigateAfterRetreat();
    }
}
