/*
 * Passes the gift-recipient response to GiftRecipientPanel by storing it in the panel's response
 * field and then rebuilding the panel through refresh().
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;

final class GiftDataListener implements GiftDataCallback {

    private GiftRecipientPanel panel;

    GiftDataListener(GiftRecipientPanel p) {
        this.panel = p;
    }

    @Override
    public final void onGiftDataReceived(EventGiftRecipientsResponse response) {
        // Must be stored before refresh(), because refresh() builds its rows from this field and
        // shows empty lists while it is null.
        panel.response = response;
        panel.refresh();
    }
}
