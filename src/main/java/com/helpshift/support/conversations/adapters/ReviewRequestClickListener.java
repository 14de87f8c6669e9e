package com.helpshift.support.conversations.adapters;

import android.view.View;

import com.helpshift.conversations.model.messages.ReviewRequestMessage;

/**
 * Action handler for a review request.
 */
final class ReviewRequestClickListener implements View.OnClickListener {

    /**
     * Holds the adapter rather than its listener, so the listener current at click time is the one
     * used.
     */
    private ReviewRequestAdapter adapter;
    private ReviewRequestMessage message;

    /**
     * Instantiates a new Review Request click listener.
     *
     * @param adapter the adapter this listener is working on.
     * @param message the review message in the conversation to deal with.
     */
    ReviewRequestClickListener(ReviewRequestAdapter adapter, ReviewRequestMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // A click with no listener attached is ignored.
        if (adapter.listener != null) {
            adapter.listener.onReviewRequestClicked(message);
        }
    }
}
