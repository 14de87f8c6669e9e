/*
 * Updates the owning panel after the donate dialog closes. If none of the donated item remains, it
 * clears the selection and rebuilds the list; otherwise it reselects the item to refresh its count
 * and details. It then notifies the panel's selection listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import app.SupportUtils;

final class DonateDoneCallback implements DialogCallback {
    private DonateClickListener owner;

    DonateDoneCallback(DonateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        if (SupportUtils.game.getUser().getItemCount(owner.item) <= 0) {
            owner.owner.selectedItem = null;
            owner.owner.refreshItems();
        } else {
            owner.owner.selectedItem = owner.item;
            owner.owner.selectItem(owner.item);
        }
        if (owner.owner.selectionListener != null) {
            owner.owner.selectionListener.changed(null, null);
        }
    }
}
