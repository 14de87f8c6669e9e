/*
 * Renders a conversation row that shows the issue's publish id. createViewHolder inflates the row
 * and sets up its long-press context menu. bindViewHolder then sets the top margin, the visible
 * label and the spoken label from the message body. The context menu reads the id back out of the
 * label text, so the label format and the menu code depend on each other.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.conversations.model.messages.PublishIdMessage;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;

public final class PublishIdAdapter extends BaseMessageAdapter {
    /**
     * Instantiates a new Publish Id adapter.
     *
     * @param context the context
     */
    public PublishIdAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = inflater.inflate(R.layout.hs__msg_publish_id_layout, parent, false);
        PublishIdViewHolder vh =  new PublishIdViewHolder(this, view);
        // The menu callback splits the label on '#' and forwards the second piece, so a label
        // without '#' opens no menu.
        vh.setupContextMenu();
        return vh;
    }

    /**
     * Render a row in the conversation to display the Issue's Publish Id.
     *
     * @param holder  the Publish ID view holder
     * @param message a PublishIdMessage
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ChatMessage message) {
        PublishIdViewHolder vh = (PublishIdViewHolder) holder;
        PublishIdMessage m = (PublishIdMessage) message;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
        // Both branches set the margin because holders are recycled: a row first bound as a group
        // start must lose its 18dp gap when rebound as a later row.
        if (m.firstInGroup) {
            layoutParams.topMargin = (int) ThemeUtils.dpToPx(context, 18f);
        } else {
            layoutParams.topMargin = 0;
        }
        vh.itemView.setLayoutParams(layoutParams);

        // The id is formatted into the header string, and the context menu takes everything after
        // its '#', so the id must follow that sign.
        String publishIdLabel = context.getString(R.string.hs__conversation_issue_id_header, m.body);
        vh.publishIdLabel.setText(publishIdLabel);

        String publishIdVoiceOver = context.getString(R.string.hs__conversation_publish_id_voice_over, m.body);
        vh.publishIdLabel.setContentDescription(publishIdVoiceOver);
    }
}
