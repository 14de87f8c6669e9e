/*
 * Sends a claim request for a devotion tree reward cell when its button is clicked. The server
 * reply goes to a RewardClaimCallback, which reads this listener's screen, cell and button fields
 * to update the UI.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.CalendarRewardCell;

final class DevotionRewardClaimListener extends VisibleClickListener {
    final TreeOfDevotionScreen screen;
    final CalendarRewardCell category;
    final TextButton button;

    DevotionRewardClaimListener(TreeOfDevotionScreen screen, CalendarRewardCell category, TextButton button) {
        this.screen = screen;
        this.category = category;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.devotionTreeClaimReward(this.screen.rewardData, this.screen.getEventId(), -1, new RewardClaimCallback(this));
    }

}
