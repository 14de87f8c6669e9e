/*
 * Holds the TextView of one TextItemAdapter row, whose title and position tag are set on each
 * bind.
 */
package com.helpshift.support.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public TextItemViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
