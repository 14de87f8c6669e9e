/*
 * Wraps the inflated typing indicator row; it caches no child views and only keeps a reference to
 * the factory that built it.
 */
package com.helpshift.support.conversations.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class TypingViewHolder extends RecyclerView.ViewHolder {
    private TypingIndicatorFactory adapter;

    TypingViewHolder(TypingIndicatorFactory typingIndicatorFactory, View view) {
        super(view);
        this.adapter = typingIndicatorFactory;
    }
}
