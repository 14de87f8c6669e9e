package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.Collection;
import java.util.List;

import animation.tween.IntCallback;

/**
 * Final tween callback. It swaps the animation for the full non-animated list of every stage.
 */
final class RefreshResultsAction implements IntCallback {
    private SweepResultsScreen dialog;
    private List stages;
    private Collection rewards;

    RefreshResultsAction(SweepResultsScreen dialog, List stages, Collection rewards) {
        this.dialog = dialog;
        // This is the same list instance the dialog holds, and showRewards reverses it in place.
        this.stages = stages;
        this.rewards = rewards;
    }

    @Override
    public final void onEvent(int param) {
        this.dialog.showRewards(this.stages, false, this.rewards);
    }
}
