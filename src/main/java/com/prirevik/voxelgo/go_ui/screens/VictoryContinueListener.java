/*
 * Close callback for ArenaBattleScreen's victory rewards dialog; on completion it pops the screen
 * stack back to ArenaHomeScreen, as the defeat path does.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.DialogCallback;

final class VictoryContinueListener implements DialogCallback {
    private ArenaBattleScreen screen;

    VictoryContinueListener(ArenaBattleScreen arenaBattleScreen) {
        this.screen = arenaBattleScreen;
    }

    @Override
    public final void onComplete() {
        SupportUtils.game.getScreenManager().popToScreen(ArenaHomeScreen.class);
    }
}
