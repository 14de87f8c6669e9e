package com.helpshift.support.conversations.adapters;

import com.helpshift.conversations.model.messages.ScreenshotRequestMessage;
import com.helpshift.util.MessageCallback;

/**
 * Forwards text events from a screenshot request body to the adapter's current listener.
 */
final class ScreenshotRequestCallback implements MessageCallback {

    private ScreenshotRequestAdapter adapter;
    private ScreenshotRequestMessage message;

    /**
     * Instantiates a new Screenshot Request callback.
     *
     * @param adapter the adapter for this callback
     * @param message the message for this screenshot request callback
     */
    ScreenshotRequestCallback(ScreenshotRequestAdapter adapter, ScreenshotRequestMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onTextSelected(String text) {
        // Both callbacks do nothing when no listener is attached.
        if (adapter.listener != null) {
            adapter.listener.onScreenshotSelected(text, message);
        }
    }

    @Override
    public final void onCancel() {
        if (adapter.listener != null) {
            adapter.listener.onCancelled();
        }
    }
}
