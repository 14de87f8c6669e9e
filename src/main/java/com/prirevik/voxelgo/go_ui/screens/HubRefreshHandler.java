/*
 * Integer callback that pops the current screen from the game's screen manager; the integer and
 * the held battle screen are never read.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class HubRefreshHandler implements IntCallback {
    private BattleScreen screen;

    HubRefreshHandler(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void accept(int i) {
        SupportUtils.game.getScreenManager().popScreen();
    }
}
