package com.helpshift.support.conversations.adapters;

import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

/**
 * A cached set of views for a Publish ID row.
 *
 * <p>
 * Implements interfaces to act as a &quot;Holder&quot; (or, &quot;ViewHolder&quot;)
 * inner class for the Android Developers Utility Class <code>RecyclerView</code>.
 *</p>
 */
public final class PublishIdViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
    /**
     * Supplies the listener when the context menu opens.
     */
    private PublishIdAdapter adapter;

    final TextView publishIdLabel;

    /**
     * Instantiates a new View holder for a Publish ID row.
     *
     * @param adapter the adapter this holder works for
     * @param view    the existing view to inflate the holder
     */
    public PublishIdViewHolder(PublishIdAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        publishIdLabel = view.findViewById(R.id.issue_publish_id_label);
    }

    /**
     * Called by the adapter right after creation. Without it, a long press shows no id menu.
     */
    final void setupContextMenu() {
        publishIdLabel.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // With no listener, no items are added to the menu.
        if (adapter.listener != null) {
            TextView view = (TextView)v;
            // Reads the displayed label, so the id depends on the header string containing '#'.
            String text = view.getText().toString();
            /* the id follows the '#' in the label */
            String[] texts = text.split("#");
            // Only the text between the first and second '#' is used. For example, "Issue #12"
            // gives "12". With no '#', nothing is offered.
            if (texts.length > 1) {
                adapter.listener.onPublishIdContextMenu(menu, texts[1]);
            }
        }
    }
}
