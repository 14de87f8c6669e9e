/*
 * Renders an agent's request for a screenshot: a formatted message text, an attach button, a date
 * and a bubble. The attach button is wired to ScreenshotRequestClickListener, which reports a tap
 * only while the message is clickable. Links in the text are routed through
 * ScreenshotRequestCallback, which forwards a selected link to onScreenshotSelected and a cancel
 * to onCancelled.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.conversations.model.messages.ScreenshotRequestMessage;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;

public final class ScreenshotRequestAdapter extends BaseMessageAdapter {
    /**
     * Instantiates a new Screenshot Request Adapter.
     *
     * @param context the context
     */
    public ScreenshotRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.hs__msg_request_screenshot, parent, false);
        return new ScreenshotRequestViewHolder(this, view);
    }

    /**
     * Bind a row in the conversation for a Screenshot Request.
     *
     * @param holder  the View Holder for this row
     * @param message a ScreenshotRequestMessage
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ChatMessage message) {
        ScreenshotRequestViewHolder vh = (ScreenshotRequestViewHolder) holder;
        ScreenshotRequestMessage m = (ScreenshotRequestMessage) message;

        // The body goes through formatMessageText rather than being set raw, so the text can carry
        // the links that setLinkCallback later handles.
        vh.messageText.setText(formatMessageText(m.body));

        boolean isVisible = m.isButtonVisible();

        setViewVisibility(vh.actionButton, isVisible);

        int messageBackgroundRef = R.drawable.hs__chat_bubble_admin;
        LocaleFlags messageLocaleFlags =  m.getLocaleFlags();
        // Pending locale flags swap the admin bubble for the rounded one, as in the review request
        // row.
        if (messageLocaleFlags.isPending()) {
            messageBackgroundRef = R.drawable.hs__chat_bubble_rounded;
        }
        setBubbleDrawable(vh.messageContainer, messageBackgroundRef, R.attr.hs__chatBubbleAdminBackgroundColor);

        if (messageLocaleFlags.isActive()) {
            vh.dateText.setText(m.getDateText());
        }
        // The date is hidden unless the flags are active, in which case it was filled just above.
        setViewVisibility(vh.dateText, messageLocaleFlags.isActive());

        // A new listener is attached on every bind, with no clickable check here; the listener
        // checks isClickable at tap time, so a state change takes effect without rebinding.
        vh.actionButton.setOnClickListener(new ScreenshotRequestClickListener(this, m));
        vh.messageLayout.setContentDescription(getContentDescription(m));
        setLinkCallback(vh.messageText, new ScreenshotRequestCallback(this, m));
    }
}
