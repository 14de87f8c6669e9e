/*
 * Holds the views of one suggestions message, found once when the holder is built: the outer
 * layout, the date text, the bubble container with its message text, and the table that
 * AdminSuggestionsAdapter refills on each bind.
 */
package com.helpshift.support.conversations.adapters;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

public final class AdminSuggestionsViewHolder extends RecyclerView.ViewHolder {
    private AdminSuggestionsAdapter adapter;
    final View container;
    final TextView dateText;
    final View layoutContainer;
    final TextView messageText;
    final TableLayout suggestionsList;

    AdminSuggestionsViewHolder(AdminSuggestionsAdapter adminSuggestionsAdapter, View view) {
        super(view);
        this.adapter = adminSuggestionsAdapter;
        this.layoutContainer = view.findViewById(R.id.admin_suggestion_message_layout);
        // Cast to TableLayout, so the view under this id must be one or construction throws
        // ClassCastException.
        this.suggestionsList = (TableLayout) view.findViewById(R.id.suggestionsListStub);
        this.messageText = (TextView) view.findViewById(R.id.admin_message_text);
        this.container = view.findViewById(R.id.admin_message_container);
        this.dateText = (TextView) view.findViewById(R.id.admin_date_text);
    }
}
