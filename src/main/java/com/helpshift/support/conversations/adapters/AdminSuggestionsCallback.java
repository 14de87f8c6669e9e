/*
 * Relays text selection on a suggestions message's body to the owning adapter's listener, passing
 * the selected text together with the bound message; both callbacks do nothing while the adapter
 * has no listener.
 */
package com.helpshift.support.conversations.adapters;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.util.MessageCallback;

final class AdminSuggestionsCallback implements MessageCallback {
    private AdminSuggestionsAdapter adapter;
    private ChatMessage message;

    AdminSuggestionsCallback(AdminSuggestionsAdapter adminSuggestionsAdapter, ChatMessage chatMessage) {
        this.adapter = adminSuggestionsAdapter;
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
