/*
 * Final tween callback of the multi-sweep playback. It redraws the dialog's full, non-animated
 * list of every stage row plus any guild summary, replacing the single row the earlier tweens
 * left.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.Collection;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RefreshRaidAction implements TweenCallback {
    private List stages;
    private Collection rewards;
    private RaidSweepDialog dialog;

    RefreshRaidAction(RaidSweepDialog dialog, List stages, Collection rewards) {
        this.dialog = dialog;
        this.stages = stages;
        this.rewards = rewards;
    }

    @Override
    public final void onEvent(int param, BaseTween<?> source) {
        this.dialog.showRewards(this.stages, false, this.rewards);
    }
}
