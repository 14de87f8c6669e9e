/*
 * Holds the TextView of one section row so SectionListAdapter can set its title and tag on each
 * bind.
 */
package com.helpshift.support.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public SectionViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
