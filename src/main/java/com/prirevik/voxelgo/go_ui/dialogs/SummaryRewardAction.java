/*
 * Tween callback that replaces SweepResultsScreen's reward table content with an animated list of
 * guild rewards. The screen schedules it after all stage rows and before the final full redraw,
 * and only when that list is non-empty.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.Collection;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SummaryRewardAction implements TweenCallback {
    private SweepResultsScreen dialog;
    private Collection rewards;

    SummaryRewardAction(SweepResultsScreen dialog, Collection param) {
        this.dialog = dialog;
        this.rewards = param;
    }

    @Override
    public final void onEvent(int param, BaseTween<?> source) {
        final RewardListWidget summary = new RewardListWidget(this.dialog.skin, this.dialog.context);
        summary.showRewards(this.rewards, true, false);
        this.dialog.rewardTable.clearChildren();
        this.dialog.rewardTable.add(summary).expand().top();
    }
}
