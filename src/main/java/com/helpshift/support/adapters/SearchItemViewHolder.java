/*
 * Holds the TextView of one search result row, whose highlighted title, listener and tag
 * SearchResultsAdapter sets on each bind.
 */
package com.helpshift.support.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class SearchItemViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public SearchItemViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
