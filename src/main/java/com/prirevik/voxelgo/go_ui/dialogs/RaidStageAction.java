/*
 * Tween callback that fires once per sweep stage. It builds an animated reward row from that
 * stage's experience, gold and loot, clears the dialog's reward table, and shows only that row, so
 * each firing replaces the previous stage's row.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.network.messages.RaidOutcome;

final class RaidStageAction implements TweenCallback {
    private RaidSweepDialog dialog;
    private int stageNumber;
    private RaidOutcome stage;
    private float delay;

    RaidStageAction(RaidSweepDialog dialog, int stageNumber, RaidOutcome stage, float delay) {
        this.dialog = dialog;
        this.stageNumber = stageNumber;
        this.stage = stage;
        this.delay = delay;
    }

    @Override
    public final void onEvent(int param, BaseTween<?> source) {
        final RewardRowWidget sweep = new RewardRowWidget(this.dialog.skin, this.stageNumber, this.stage.expEarned, this.stage.goldEarned, this.dialog.context);
        sweep.showRewards(this.stage.loot, true, false);
        // Clearing first keeps a single row on screen during the stage-by-stage playback.
        this.dialog.rewardTable.clearChildren();
        this.dialog.rewardTable.add(sweep).expand().top();
    }
}
