/*
 * Caches the layout, bubble container, message text and date of a resolution row, looked up by the
 * same ids as the admin text holders because ResolutionMessageAdapter inflates the same
 * hs__msg_txt_admin layout. Unlike those holders, it builds no context menu.
 */
package com.helpshift.support.conversations.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

public final class ResolutionViewHolder extends RecyclerView.ViewHolder {
    private ResolutionMessageAdapter adapter;
    final View container;
    final TextView dateText;
    final View layout;
    final TextView messageText;

    ResolutionViewHolder(ResolutionMessageAdapter resolutionMessageAdapter, View view) {
        super(view);
        this.adapter = resolutionMessageAdapter;
        this.layout = view.findViewById(R.id.admin_text_message_layout);
        this.messageText = (TextView) view.findViewById(R.id.admin_message_text);
        this.dateText = (TextView) view.findViewById(R.id.admin_date_text);
        this.container = view.findViewById(R.id.admin_message_container);
    }
}
