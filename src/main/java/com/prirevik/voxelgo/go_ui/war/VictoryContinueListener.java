/*
 * Dialog callback used after a victory: closing the rewards dialog pops back to the screen's
 * nextScreen.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import app.SupportUtils;

final class VictoryContinueListener implements DialogCallback {
    private CastleWarScreen screen;

    VictoryContinueListener(CastleWarScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        SupportUtils.game.getScreenManager().popToScreen(screen.nextScreen);
    }
}
