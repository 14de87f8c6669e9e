package com.helpshift.support.conversations.adapters;

import android.view.View;

import com.helpshift.conversations.model.messages.ScreenshotStatusMessage;

/**
 * Attached only when the image is clickable. The listener is called without a null check.
 */
final class ScreenshotStatusClickListener implements View.OnClickListener {

    private ScreenshotStatusAdapter adapter;
    private ScreenshotStatusMessage message;

    /**
     * Instantiates a new Screenshot Status click listener.
     *
     * @param adapter the adapter for this listener
     * @param message the message this screenshot status represents
     */
    ScreenshotStatusClickListener(ScreenshotStatusAdapter adapter, ScreenshotStatusMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // Assumes the listener is set. A click with none attached throws a NullPointerException.
        adapter.listener.onScreenshotStatusClicked(message);
    }
}
