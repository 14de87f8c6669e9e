package com.helpshift.support.conversations.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.util.ThemeUtils;
import com.helpshift.support.views.HSRoundedImageView;
import com.prirevik.portalquest.R;

/**
 * A cached set of views for a Screenshot Status row.
 *
 * <p>
 * Implements interfaces to act as a &quot;Holder&quot; (or,
 * &quot;ViewHolder&quot;) inner class for the Android Developers Utility
 * Class <code>RecyclerView</code>.
 * </p>
 */
public final class ScreenshotStatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Provides the context for tinting and the listener used for retry.
     */
    private ScreenshotStatusAdapter adapter;

    final View messageLayout; /* carries the content description for voice over */
    final ProgressBar progressBar;
    final HSRoundedImageView attachmentImage;
    final TextView dateText;
    final ImageView retryButton;

    /**
     * Instantiates a new Screenshot Status view holder.
     *
     * @param adapter the adapter this holder works for
     * @param view    the existing view to inflate the holder
     */
    ScreenshotStatusViewHolder(ScreenshotStatusAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        messageLayout = view.findViewById(R.id.user_image_message_layout);
        progressBar = view.findViewById(R.id.upload_attachment_progressbar);
        attachmentImage = view.findViewById(R.id.user_attachment_imageview);
        dateText = view.findViewById(R.id.date);
        retryButton = view.findViewById(R.id.user_message_retry_button);

        // The spinner is tinted once here. Binds only toggle its visibility.
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        ThemeUtils.tintProgressDrawable(adapter.context, progressDrawable);
    }

    /* Only applies to messages that are FAILED (retry) */
    @Override
    public final void onClick(View v) {
        // Reports the adapter position at click time, so it follows the row after inserts or
        // removals.
        if (adapter.listener != null) {
            adapter.listener.onRetryAttachment(getAdapterPosition());
        }
    }
}
