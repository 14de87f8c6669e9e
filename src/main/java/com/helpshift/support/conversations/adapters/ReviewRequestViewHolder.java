package com.helpshift.support.conversations.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

/**
 * A cached set of views for a Review Request row.
 *
 * <p>
 * Implements interfaces to act as a &quot;Holder&quot; (or, &quot;ViewHolder&quot;)
 * inner class for the Android Developers Utility Class <code>RecyclerView</code>.
 *</p>
 */
public final class ReviewRequestViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the holder is tied to the adapter that inflated it.
     */
    private ReviewRequestAdapter adapter;

    /**
     * The view lookups below expect the ids in the review request layout. Any other layout leaves
     * these fields null and the bind fails.
     */
    final View messageLayout; /* carries the content description for voice over */
    final TextView messageText;
    final Button actionButton;
    final TextView dateText;
    final View messageContainer;

    /**
     * Instantiates a new Review Request view holder.
     *
     * @param adapter the adapter this holder works for
     * @param view    the existing view to inflate the holder
     */
    ReviewRequestViewHolder(ReviewRequestAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        messageLayout = view.findViewById(R.id.admin_review_message_layout);
        messageText = view.findViewById(R.id.review_request_message);
        actionButton = view.findViewById(R.id.review_request_button);
        dateText = view.findViewById(R.id.review_request_date);
        messageContainer = view.findViewById(R.id.review_request_message_container);
    }
}
