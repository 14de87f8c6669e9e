/*
 * Caches the views of one admin file-attachment row and tints them once, when the holder is built.
 * The constructor looks up the layout, the file name and size texts, the download button, the
 * progress bar, the icon and the date through the root view. It then colours four drawables from
 * the adapter's context. The download foreground and the message background take the chat-bubble
 * media background attribute, and the progress bar's indeterminate drawable and the file icon take
 * the accent colour. The fields are final, so they stay fixed for the life of the holder.
 */
package com.helpshift.support.conversations.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.util.ThemeUtils;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;

public final class AdminAttachmentViewHolder extends RecyclerView.ViewHolder {
    private BaseMessageAdapter adapter;
    final View layout;
    final TextView fileNameView;
    final TextView fileSizeView;
    final View messageView;
    final View downloadButton;
    final ProgressBar progressBar;
    final ImageView iconView;
    final TextView dateView;

    AdminAttachmentViewHolder(BaseMessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.layout = view.findViewById(R.id.admin_attachment_message_layout);
        this.fileNameView = (TextView) view.findViewById(R.id.attachment_file_name);
        this.fileSizeView = (TextView) view.findViewById(R.id.attachment_file_size);
        this.messageView = view.findViewById(R.id.admin_message);
        this.downloadButton = view.findViewById(R.id.download_button);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        this.iconView = (ImageView) view.findViewById(R.id.attachment_icon);
        this.dateView = (TextView) view.findViewById(R.id.attachment_date);
        // Looked up only so its drawable can be tinted; the holder keeps no field for it.
        ImageView downloadForegroundView = (ImageView) view.findViewById(R.id.hs_download_foreground_view);
        ThemeUtils.applyThemeColor(adapter.context, downloadForegroundView.getDrawable(), R.attr.hs__chatBubbleMediaBackgroundColor);
        ThemeUtils.applyThemeColor(adapter.context, this.messageView.getBackground(), R.attr.hs__chatBubbleMediaBackgroundColor);
        ThemeUtils.applyAccentColor(adapter.context, this.progressBar.getIndeterminateDrawable());
        ThemeUtils.applyAccentColor(adapter.context, this.iconView.getDrawable());
    }
}
