package com.helpshift.support.conversations.adapters;

import android.view.View;

import com.helpshift.conversations.model.messages.ScreenshotRequestMessage;

/**
 * Checks clickability at click time, so a message that changes state after binding is respected.
 */
final class ScreenshotRequestClickListener implements View.OnClickListener {

    private ScreenshotRequestAdapter adapter;
    private ScreenshotRequestMessage message;

    /**
     * Instantiates a new Screenshot Request click listener.
     *
     * @param adapter the adapter for this listener
     * @param message the message for this screenshot request
     */
    ScreenshotRequestClickListener(ScreenshotRequestAdapter adapter, ScreenshotRequestMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // Clickability is tested first, so a non-clickable message is ignored even when a listener
        // exists.
        if (message.isClickable() && adapter.listener != null) {
            adapter.listener.onScreenshotRequestClicked(message);
        }
    }
}
