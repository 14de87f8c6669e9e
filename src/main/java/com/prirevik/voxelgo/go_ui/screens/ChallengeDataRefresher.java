/*
 * Confirm callback that calls ServerRequests.reviveInBattle with the screen's mode and stores what
 * it returns in the screen's retreatRequested field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;

final class ChallengeDataRefresher implements ConfirmCallback {
    private BattleScreen screen;

    ChallengeDataRefresher(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onConfirm() {
        BattleScreen battleScreen = this.screen;
        battleScreen.retreatRequested = ServerRequests.reviveInBattle(battleScreen.mode);
    }
}
