/*
 * Wraps the header TextView of the search results list; it keeps no fields because
 * SearchResultsListAdapter does nothing to the header when binding.
 */
package com.helpshift.support.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
    public SearchHeaderViewHolder(TextView headerView) {
        super(headerView);
    }
}
