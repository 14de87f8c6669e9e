/*
 * Callback interface that receives the server's gift-recipient response for an event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;

public interface GiftDataCallback {
    void onGiftDataReceived(EventGiftRecipientsResponse response);
}
