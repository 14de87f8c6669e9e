/*
 * Callback for a confirm dialog: on a CONFIRMED result it builds a RewardDrop from the owning
 * widget's tracker entry type and category, then passes it with the category pager's selected
 * category to ServerRequests.guildShopRemoveItem.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class ArenaConfirmListener implements IntCallback {
    private InfoDialogListener owner;

    ArenaConfirmListener(InfoDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int result) {
        // Any result other than CONFIRMED is ignored, so no request is sent.
        if(result == ConfirmDialogResult.CONFIRMED) {
            RewardDrop drop = new RewardDrop();
            drop.itemType = this.owner.widget.trackerEntryView.getType();
            drop.resourceType = this.owner.widget.trackerEntryView.getCategory();
            ServerRequests.guildShopRemoveItem(this.owner.widget.categoryPager.selectedCategory, drop);
        }

    }

}
