/*
 * Builds the view holder for the agent-typing indicator: it inflates the typing layout into the
 * list and tints the indicator container's background with the bubble colour from the stored
 * context. No bind step follows, since the row carries no message data.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;

public final class TypingIndicatorFactory {
    private Context context;

    TypingIndicatorFactory(Context context) {
        this.context = context;
    }

    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.hs__msg_agent_typing, viewGroup, false);
        ThemeUtils.applyBubbleColor(this.context, inflate.findViewById(R.id.agent_typing_container).getBackground());
        return new TypingViewHolder(this, inflate);
    }
}
