/*
 * Click listener for the reward dialog's confirm button. It closes the dialog first and then calls
 * close on the RewardSummary that the dialog displayed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class RewardConfirmListener extends VisibleClickListener {
    private RewardSummaryDialog dialog;
    private RewardSummary rewards;

    RewardConfirmListener(RewardSummaryDialog dialog, RewardSummary rewards) {
        this.dialog = dialog;
        this.rewards = rewards;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.close();
        this.rewards.close();
    }

}
