/*
 * Holds the search results footer layout and its send-anyway button, found by id once at creation,
 * so SearchResultsListAdapter can hide the layout or wire the button's listener.
 */
package com.helpshift.support.adapters;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

public final class SendAnywayViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout;
    Button sendAnywayButton;

    public SendAnywayViewHolder(LinearLayout layout) {
        super(layout);
        this.layout = layout;
        sendAnywayButton = (Button) layout.findViewById(R.id.send_anyway_button);
    }
}
