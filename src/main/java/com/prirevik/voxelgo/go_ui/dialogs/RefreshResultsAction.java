/*
 * Last scheduled callback of SweepResultsScreen's playback. It asks the screen to rebuild its
 * whole reward list without animation, from the same stage list and guild rewards that drove the
 * earlier tweens.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.Collection;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RefreshResultsAction implements TweenCallback {
    private SweepResultsScreen dialog;
    private List stages;
    private Collection rewards;

    RefreshResultsAction(SweepResultsScreen dialog, List stages, Collection rewards) {
        this.dialog = dialog;
        this.stages = stages;
        this.rewards = rewards;
    }

    @Override
    public final void onEvent(int param, BaseTween<?> source) {
        this.dialog.showRewards(this.stages, false, this.rewards);
    }
}
