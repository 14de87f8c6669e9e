package com.prirevik.voxelgo.go_ui.screens;

import lib.callbacks.ButtonCallback;

/**
 * Ends combat first, then clears the retry flag.
 */
final class RetryActionHandler implements ButtonCallback {
    private BattleScreen screen;

    RetryActionHandler(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onButtonPressed(int i) {
        this.screen.endCombat();
        this.screen.retryPending = false;
    }
}
