/*
 * Dialog callback used after a loss: closing the tips dialog pops back to the screen's nextScreen.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import app.SupportUtils;

final class DefeatContinueListener implements DialogCallback {
    private CastleWarScreen screen;

    DefeatContinueListener(CastleWarScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        SupportUtils.game.getScreenManager().popToScreen(screen.nextScreen);
    }
}
