/*
 * Caches the layout, bubble container, message text and date of a plain admin text row, and builds
 * its context menu. When the message text is long-pressed, onCreateContextMenu reads the
 * TextView's current text and passes it with the menu to the AdminTextAdapter's listener. With no
 * listener the menu is left as it is.
 */
package com.helpshift.support.conversations.adapters;

import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

public final class AdminTextViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
    private AdminTextAdapter adapter;
    final View container;
    final TextView dateText;
    final View layout;
    final TextView messageText;

    AdminTextViewHolder(AdminTextAdapter adminTextAdapter, View view) {
        super(view);
        this.adapter = adminTextAdapter;
        this.layout = view.findViewById(R.id.admin_text_message_layout);
        this.messageText = (TextView) view.findViewById(R.id.admin_message_text);
        this.dateText = (TextView) view.findViewById(R.id.admin_date_text);
        this.container = view.findViewById(R.id.admin_message_container);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onCreateMessageContextMenu(contextMenu, ((TextView) view).getText().toString());
        }
    }
}
