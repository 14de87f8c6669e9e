/*
 * Renders a system message row. bindViewHolder sets the row's top margin from whether the message
 * starts a group and shows the message's text. The margin is written back through setLayoutParams
 * so that the change takes effect on a recycled row.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.conversations.model.messages.SystemMessage;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;

public final class SystemMessageAdapter extends BaseMessageAdapter {
    /**
     * Instantiates a new System Message adapter.
     *
     * @param context the context
     */
    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.hs__msg_system_layout, parent, false);
        return new SystemMessageViewHolder(this, view);
    }

    /**
     * Bind a row in the conversation with a System Message.
     *
     * @param holder  the View Holder for this row
     * @param message a SystemMessage
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ChatMessage message) {
        SystemMessageViewHolder vh = (SystemMessageViewHolder) holder;
        SystemMessage m = (SystemMessage) message;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();

        // A group start gets an 18dp gap, and later rows get 2dp, so consecutive system messages
        // sit close together. Unlike the publish id row, the minimum margin is not zero.
        if (m.firstInGroup) {
            layoutParams.topMargin = (int) ThemeUtils.dpToPx(context, 18f);
        } else {
            layoutParams.topMargin = (int) ThemeUtils.dpToPx(context, 2f);
        }
        vh.itemView.setLayoutParams(layoutParams);

        // The text is kept as a CharSequence rather than converted to a String, so it reaches the
        // TextView unchanged.
        CharSequence messageText = m.getText();
        vh.systemMessageText.setText(messageText);
    }
}
