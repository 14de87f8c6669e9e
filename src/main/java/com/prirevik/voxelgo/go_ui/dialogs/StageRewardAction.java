/*
 * Tween callback for one stage of SweepResultsScreen's playback. It builds an animated reward row
 * from the stage's experience, gold and loot, clears the screen's reward table and shows only that
 * row, so each firing replaces the previous one.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.network.messages.RaidOutcome;

final class StageRewardAction implements TweenCallback {
    private SweepResultsScreen dialog;
    private int stageNumber;
    private RaidOutcome stage;
    private float delay;

    StageRewardAction(SweepResultsScreen dialog, int stageNumber, RaidOutcome stage, float delay) {
        this.dialog = dialog;
        this.stageNumber = stageNumber;
        this.stage = stage;
        this.delay = delay;
    }

    @Override
    public final void onEvent(int param, BaseTween<?> source) {
        final RewardRowWidget sweep = new RewardRowWidget(this.dialog.skin, this.stageNumber, this.stage.expEarned, this.stage.goldEarned, this.dialog.context);
        sweep.showRewards(this.stage.loot, true, false);
        this.dialog.rewardTable.clearChildren();
        this.dialog.rewardTable.add(sweep).expand().top();
    }
}
