package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.conversations.model.messages.SystemDividerMessage;
import com.prirevik.portalquest.R;

/**
 * Binds divider rows. A closed conversation shows the closed view instead of the spoken divider
 * label.
 */
public final class SystemDividerAdapter extends BaseMessageAdapter {
    /**
     * Instantiates a new System Divider adapter.
     *
     * @param context the context
     */
    public SystemDividerAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.hs__msg_system_divider_layout, parent, false);
        return new SystemDividerViewHolder(this, view);
    }

    /**
     * Bind a row in the conversation with a System Divider Message.
     *
     * @param holder  the View Holder for this row
     * @param message a SystemDividerMessage
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ChatMessage message) {
        SystemDividerViewHolder vh = (SystemDividerViewHolder) holder;
        SystemDividerMessage m = (SystemDividerMessage) message;

        // A closed conversation keeps the empty description, so the closed view alone conveys that
        // state.
        String dividerContentDescription = "";
        if (m.conversationClosed) {
            // Both branches set visibility, so recycled rows never keep the wrong state.
            vh.closedView.setVisibility(View.VISIBLE);
        } else {
            vh.closedView.setVisibility(View.GONE);
            dividerContentDescription = context.getString(R.string.hs__conversations_divider_voice_over);
        }

        vh.divider.setContentDescription(dividerContentDescription);
    }
}
