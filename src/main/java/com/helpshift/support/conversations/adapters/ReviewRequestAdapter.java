/*
 * Renders an agent's request that the user leave a review. bindViewHolder uses a fixed message
 * string and ignores the message body. It shows or hides the action button, picks the bubble
 * drawable and the date from the message's locale flags, and wires the button to
 * ReviewRequestClickListener. That listener reports the tap to the conversation listener.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.conversations.model.messages.ReviewRequestMessage;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;

public final class ReviewRequestAdapter extends BaseMessageAdapter {
    /**
     * Instantiates a new Review Request adapter.
     *
     * @param context the context
     */
    public ReviewRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.hs__msg_review_request, parent, false);
        return new ReviewRequestViewHolder(this, view);
    }

    /**
     * Bind a row in the conversation for a review request.
     *
     * @param holder  the View Holder for this row
     * @param message a ReviewRequestMessage
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ChatMessage message) {
        ReviewRequestViewHolder vh = (ReviewRequestViewHolder) holder;
        ReviewRequestMessage m = (ReviewRequestMessage) message;

        vh.messageText.setText(R.string.hs__review_request_message);

        // Visibility is set in both branches so a recycled holder does not keep the button state
        // of its previous message.
        if (m.buttonHidden) {
            vh.actionButton.setVisibility(View.GONE);
        } else {
            vh.actionButton.setVisibility(View.VISIBLE);
        }

        int messageBackgroundRef = R.drawable.hs__chat_bubble_admin;
        LocaleFlags messageLocaleFlags = m.getLocaleFlags();
        // A pending message gets the rounded bubble instead of the admin bubble; both use the
        // admin background colour attribute.
        if (messageLocaleFlags.isPending()) {
            messageBackgroundRef = R.drawable.hs__chat_bubble_rounded;
        }
        setBubbleDrawable(vh.messageContainer, messageBackgroundRef, R.attr.hs__chatBubbleAdminBackgroundColor);

        // The date text is filled only when it will be shown; otherwise the view is hidden and
        // keeps stale text.
        if (messageLocaleFlags.isActive()) {
            vh.dateText.setText(m.getDateText());
        }
        setViewVisibility(vh.dateText, messageLocaleFlags.isActive());

        // A non-clickable message clears the listener so that a recycled button cannot fire for
        // the message it showed before.
        if (m.clickable) {
            vh.actionButton.setOnClickListener(new ReviewRequestClickListener(this, m));
        } else {
            vh.actionButton.setOnClickListener(null);
        }

        vh.messageLayout.setContentDescription(getContentDescription(m));
    }
}
