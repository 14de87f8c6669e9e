package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.dialogs.Callback2;
import app.SupportUtils;

/**
 * Called when the loss tips dialog closes, to leave the war screen.
 */
final class DefeatContinueListener implements Callback2 {
    private CastleWarScreen screen;

    DefeatContinueListener(CastleWarScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        SupportUtils.game.getScreenManager().showScreen(screen.nextScreen);
    }
}
