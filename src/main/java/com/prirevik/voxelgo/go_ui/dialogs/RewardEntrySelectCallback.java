/*
 * Tween callback fired partway through WarRewardDialog.showEntry's animation. It swaps in the
 * entry's reward widgets, then jumps the pane without smoothing to widthPercent(300) so that
 * ScrollAnimateTask can slide the row back to centre.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.RewardBox;

final class RewardEntrySelectCallback implements TweenCallback {
    private WarRewardDialog dialog;
    private RewardBox entry;

    RewardEntrySelectCallback(WarRewardDialog warRewardDialog, RewardBox rewardBox) {
        this.dialog = warRewardDialog;
        this.entry = rewardBox;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        this.dialog.showRewards(this.entry);
        this.dialog.scrollPane.setSmoothScrolling(false);
        this.dialog.scrollPane.setScrollX(UiIconPaths.widthPercent(300));
    }
}
