/*
 * Finishes a stage battle: when the rewards dialog completes, the screen stack pops back to the
 * challenges list for challenge modes, or to the mountain selection for any other mode.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import app.SupportUtils;

final class ChallengeResultListener implements DialogCallback {

    private StageBattleScreen screen;

    ChallengeResultListener(StageBattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        if (ChallengesStats.allTypes.contains(this.screen.getMode())) {
            // we are in a challenge dungeon
            SupportUtils.game.getScreenManager().popToScreen(ChallengesScreen.class);
        } else {
            // return to the mountain
            SupportUtils.game.getScreenManager().popToScreen(MountainSelectScreen.class);
        }
    }

}
