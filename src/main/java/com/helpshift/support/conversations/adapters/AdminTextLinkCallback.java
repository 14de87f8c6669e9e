/*
 * Passes text selected in a linked admin message, together with that message, to the
 * AdminTextLinkAdapter's listener, and reports cancelled selection; when the adapter has no
 * listener, both events are ignored.
 */
package com.helpshift.support.conversations.adapters;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.util.MessageCallback;

final class AdminTextLinkCallback implements MessageCallback {
    private AdminTextLinkAdapter adapter;
    private ChatMessage message;

    AdminTextLinkCallback(AdminTextLinkAdapter adminTextLinkAdapter, ChatMessage chatMessage) {
        this.adapter = adminTextLinkAdapter;
        this.message = chatMessage;
    }

    @Override
    public final void onTextSelected(String text) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onMessageTextSelected(text, this.message);
        }
    }

    @Override
    public final void onCancel() {
        if (this.adapter.listener != null) {
            this.adapter.listener.onTextSelectionCancelled();
        }
    }
}
