/*
 * Holds the views of an image attachment row and tints its fixed decorations once, at
 * construction. The download foreground drawable takes the chat-bubble media background colour,
 * and the progress bar's indeterminate drawable takes the accent colour. AttachmentImageAdapter
 * then changes only visibility, alpha, text, image and listeners on the cached views at each bind,
 * so these tints are not redone.
 */
package com.helpshift.support.conversations.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.util.ThemeUtils;
import com.helpshift.support.views.HSRoundedImageView;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;

public final class AttachmentImageViewHolder extends RecyclerView.ViewHolder {
    private AttachmentImageAdapter adapter;
    final View downloadButton;
    final View downloadProgressContainer;
    final TextView fileSizeView;
    final View layout;
    final ProgressBar progressBar;
    final HSRoundedImageView imageView;
    final TextView dateView;

    AttachmentImageViewHolder(AttachmentImageAdapter attachmentImageAdapter, View view) {
        super(view);
        this.adapter = attachmentImageAdapter;
        this.layout = view.findViewById(R.id.admin_image_message_layout);
        // The layout must supply an HSRoundedImageView under this id, or the cast throws.
        this.imageView = (HSRoundedImageView) view.findViewById(R.id.admin_attachment_imageview);
        this.downloadButton = view.findViewById(R.id.download_button);
        this.downloadProgressContainer = view.findViewById(R.id.download_progressbar_container);
        this.progressBar = (ProgressBar) view.findViewById(R.id.download_attachment_progressbar);
        this.fileSizeView = (TextView) view.findViewById(R.id.attachment_file_size);
        this.dateView = (TextView) view.findViewById(R.id.date);
        // Fetched only for tinting and not kept as a field.
        ImageView downloadForegroundView = (ImageView) view.findViewById(R.id.hs_download_foreground_view);
        ThemeUtils.applyThemeColor(attachmentImageAdapter.context, downloadForegroundView.getDrawable(), R.attr.hs__chatBubbleMediaBackgroundColor);
        ThemeUtils.applyAccentColor(attachmentImageAdapter.context, this.progressBar.getIndeterminateDrawable());
    }
}
