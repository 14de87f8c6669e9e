/*
 * Holds the TextView of one FAQ row in SearchResultsListAdapter, which sets its highlighted title,
 * click listener and tag on each bind.
 */
package com.helpshift.support.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultItemViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public SearchResultItemViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
