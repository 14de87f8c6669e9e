/*
 * Runs after the scrip purchase dialog closes and brings the donate tab back in line with the
 * user's new item count. It then notifies the tab's change listener.
 */
package com.prirevik.voxelgo.go_ui.components;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.DialogCallback;

final class DonateConfirmCallback implements DialogCallback {
    private DonateClickListener listener;
    DonateConfirmCallback(DonateClickListener listener) {
        this.listener = listener;
    }
    @Override
    public final void onComplete() {
        // Rebuild the tab if the item ran out, otherwise keep it selected
        if(SupportUtils.game.getUser().getItemCount(this.listener.item) <= 0) {
            this.listener.tab.selectedItem = null;
            this.listener.tab.refresh();
        } else {
            this.listener.tab.selectedItem = this.listener.item;
            this.listener.tab.selectItem(this.listener.item);
        }
        // The listener is optional, and it is called with null arguments because there is no real
        // actor or event to pass.
        if(this.listener.tab.changeListener != null) {
            this.listener.tab.changeListener.changed(null, null);
        }
    }
}
