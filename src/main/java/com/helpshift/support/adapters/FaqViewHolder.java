/*
 * Holds the TextView of one FAQ row so FaqListAdapter can set its title and tag on each bind.
 */
package com.helpshift.support.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FaqViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public FaqViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
