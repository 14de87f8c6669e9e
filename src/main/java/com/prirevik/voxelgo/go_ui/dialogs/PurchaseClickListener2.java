/*
 * Click listener for the rest action: while the owner's restClaimed is false, it sends
 * useDungeonObject with the owner's level, state and reward type, along with a
 * PurchaseResultCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import app.SupportUtils;

final class PurchaseClickListener2 extends VisibleClickListener {
    final DungeonChestWindow owner;
    private boolean autoOpen;

    PurchaseClickListener2(DungeonChestWindow owner, boolean isAuto) {
        this.owner = owner;
        // always enabled, whatever the caller passes
        this.autoOpen = true;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.autoOpen && !this.owner.restClaimed) {
            // Taken from DungeonHelper before the request and carried in the callback, so it can
            // be applied when the answer arrives.
            int healPercent = DungeonHelper.getRestRewardAmount(SupportUtils.game.getUser());
            ServerRequests.useDungeonObject(this.owner.dungeonLevel, this.owner.dungeonState, this.owner.rewardType, true, new PurchaseResultCallback(this, healPercent));
        }
    }
}
