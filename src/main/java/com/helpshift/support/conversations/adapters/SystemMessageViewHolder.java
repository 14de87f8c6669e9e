package com.helpshift.support.conversations.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

/**
 * A cached set of views for a System Message row.
 *
 * <p>
 * Implements interfaces to act as a &quot;Holder&quot; (or, &quot;ViewHolder&quot;)
 * inner class for the Android Developers Utility Class <code>RecyclerView</code>.
 *</p>
 */
public final class SystemMessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept only as a link to the owning adapter.
     */
    private SystemMessageAdapter adapter;

    final TextView systemMessageText;

    /**
     * Instantiates a new System Message view holder.
     *
     * @param adapter the adapter this holder works for
     * @param view    the existing view to inflate the holder
     */
    public SystemMessageViewHolder(SystemMessageAdapter adapter, View view) {
        // This holder works only with the system layout's system_message id.
        super(view);
        this.adapter = adapter;

        // If the layout has no view with this id, the field is null and binding fails.
        systemMessageText = view.findViewById(R.id.system_message);
    }
}
