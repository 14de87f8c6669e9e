/*
 * Click listener that sends the click straight to the owning chest window's claimRewards, the same
 * method ClaimRewardsTweenCallback reaches from a tween.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ClaimRewardsClickListener extends VisibleClickListener {
    private DungeonChestWindow owner;

    ClaimRewardsClickListener(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.claimRewards();
    }
}
