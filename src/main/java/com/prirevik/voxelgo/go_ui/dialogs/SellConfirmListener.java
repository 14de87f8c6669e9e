/*
 * Confirms a sale by sending one sell request per drop, for its full quantity, then closing the
 * dialog. It receives the caller's original collection rather than SellDialog's sorted copy, so
 * the requests follow that collection's order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

final class SellConfirmListener extends VisibleClickListener {
    private SellDialog owner;
    private Collection items;

    SellConfirmListener(SellDialog dialog, Collection rewardBox) {
        this.owner = dialog;
        this.items = rewardBox;
    }

    @Override
    public final void onClick(InputEvent event) {
        for (RewardDrop drop : (Collection<RewardDrop>) this.items) {
            ServerRequests.sellItem(drop.itemType, drop.quantity);
        }

        this.owner.close();
    }
}
