package com.helpshift.support.conversations.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;

/**
 * A cached set of views for a Screenshot Request row.
 *
 * <p>Implements interfaces to act as a &quot;Holder&quot; (or, &quot;ViewHolder&quot;)
 * inner class for the Android Developers Utility Class <code>RecyclerView</code>.</p>
 */
public final class ScreenshotRequestViewHolder extends RecyclerView.ViewHolder {
    /**
     * Also supplies the context used to tint the bubble background.
     */
    private ScreenshotRequestAdapter adapter;

    final View messageLayout; /* carries the content description for voice over */
    final TextView messageText;
    final Button actionButton;

    final LinearLayout messageContainer;

    final TextView dateText;

    /**
     * Instantiates a new Screenshot Request view holder.
     *
     * @param adapter the adapter this holder works for
     * @param view    the existing view to inflate the holder
     */
    ScreenshotRequestViewHolder(ScreenshotRequestAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // These ids must exist in the screenshot request layout, or the fields are null.
        messageLayout = view.findViewById(R.id.agent_screenshot_request_message_layout);
        messageText = view.findViewById(R.id.admin_attachment_request_text);
        actionButton = view.findViewById(R.id.admin_attach_screenshot_button);

        messageContainer = view.findViewById(R.id.admin_message);

        dateText = view.findViewById(R.id.admin_date_text);

        // The tint is applied once at creation, not per bind. Every row sharing this holder keeps
        // it.
        Drawable containerBackground = messageContainer.getBackground();
        ThemeUtils.tintBackground(adapter.context, containerBackground);
    }
}
