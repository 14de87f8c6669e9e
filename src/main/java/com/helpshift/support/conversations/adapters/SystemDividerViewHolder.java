package com.helpshift.support.conversations.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

/**
 * A cached set of views for a System Divider row.
 *
 * <p>
 * Implements interfaces to act as a &quot;Holder&quot; (or, &quot;ViewHolder&quot;)
 * inner class for the Android Developers Utility Class <code>RecyclerView</code>.
 *</p>
 */
public final class SystemDividerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are not final here. They are assigned once in the constructor.
     */
    private SystemDividerAdapter adapter;

    View divider;
    TextView closedView;

    /**
     * Both ids must be present in the divider layout, or binding fails.
     */
    public SystemDividerViewHolder(SystemDividerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        divider = view.findViewById(R.id.conversations_divider);
        closedView = view.findViewById(R.id.conversation_closed_view);
    }
}
