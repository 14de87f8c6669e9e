/*
 * Dialog callback that, when the dialog completes, clears the screen's transition and auto-advance
 * flags and then calls popPause, in that order.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class ScreenResetHandler implements DialogCallback {
    private BattleScreen screen;

    ScreenResetHandler(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onComplete() {
        this.screen.transitionStarted = false;
        this.screen.autoAdvanceAllowed = false;
        this.screen.popPause();
    }
}
