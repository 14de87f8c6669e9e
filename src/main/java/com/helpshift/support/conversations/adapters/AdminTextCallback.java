/*
 * Forwards selection events from an admin text message to the AdminTextAdapter's listener, pairing
 * the selected text with the bound message; when no listener is set, both selection and
 * cancellation are dropped.
 */
package com.helpshift.support.conversations.adapters;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.util.MessageCallback;

final class AdminTextCallback implements MessageCallback {
    private AdminTextAdapter adapter;
    private ChatMessage message;

    AdminTextCallback(AdminTextAdapter adminTextAdapter, ChatMessage chatMessage) {
        this.adapter = adminTextAdapter;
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
