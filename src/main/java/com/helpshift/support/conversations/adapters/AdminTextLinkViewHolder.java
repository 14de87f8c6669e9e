/*
 * Holds the views of a linked admin text row and acts as the context-menu listener for its message
 * text. The views are looked up once in the constructor. When a menu is requested, the text
 * currently shown in the pressed TextView is handed with the menu to the adapter's listener; if no
 * listener is set, nothing is added.
 */
package com.helpshift.support.conversations.adapters;

import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

public final class AdminTextLinkViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
    private AdminTextLinkAdapter adapter;
    final View container;
    final TextView dateText;
    final View layout;
    final TextView messageText;

    AdminTextLinkViewHolder(AdminTextLinkAdapter adminTextLinkAdapter, View view) {
        super(view);
        this.adapter = adminTextLinkAdapter;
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
