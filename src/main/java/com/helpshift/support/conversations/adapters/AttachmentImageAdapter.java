/*
 * Binds image attachment messages, choosing for each download state which image to load, how far
 * to dim it, which progress views and buttons to show, what the screen-reader description says and
 * whether taps are accepted. The message's 1-based state is mapped through
 * ImageAttachmentStateIndexes into a switch that only sets local flags. The code after the switch
 * applies these flags to the AttachmentImageViewHolder, loads the image through the ImageLoader
 * singleton with a placeholder drawable, and wires an AttachmentClickListener.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.k.a.a.ImageAttachmentMessage;
import com.helpshift.support.image.ImageLoader;
import com.prirevik.portalquest.R;
import com.prirevik.voxelgo.util.LocaleFlags;

final class AttachmentImageAdapter extends BaseMessageAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ChatMessage chatMessage) {
        AttachmentImageViewHolder attachmentImageViewHolder = (AttachmentImageViewHolder) viewHolder;
        ImageAttachmentMessage imageAttachmentMessage = (ImageAttachmentMessage) chatMessage;
        // Defaults to the total size; only case 4 swaps it for progress text.
        String fileSizeText = imageAttachmentMessage.getFileSize();
        // State must be at least 1 or the lookup throws; for example, state 4 reads
        // stateIndexes[3], which is 4, and takes case 4.
        int stateIndex = ImageAttachmentStateIndexes.stateIndexes[imageAttachmentMessage.state - 1];
        boolean showProgressContainer = false;
        String contentDescription;
        String imagePath;
        boolean showProgressBar;
        boolean showDownloadButton;
        boolean dimImage;
        boolean imageClickable;
        switch (stateIndex) {
            // Cases 1 and 2 pass no path, only the placeholder, to the loader, and offer the
            // download button with the file size in the description.
            case 1:
                contentDescription = context.getString(R.string.hs__image_not_downloaded_voice_over, imageAttachmentMessage.getFileSize());
                imagePath = null;
                showProgressBar = false;
                showDownloadButton = true;
                dimImage = true;
                showProgressContainer = true;
                imageClickable = true;
                break;
            case 2:
                contentDescription = context.getString(R.string.hs__image_not_downloaded_voice_over, imageAttachmentMessage.getFileSize());
                imagePath = null;
                showProgressBar = false;
                showDownloadButton = true;
                dimImage = true;
                showProgressContainer = true;
                imageClickable = true;
                break;
            // Case 3 has a thumbnail path to show, still dimmed and with the download button.
            case 3:
                imagePath = imageAttachmentMessage.getThumbnailPath();
                contentDescription = context.getString(R.string.hs__image_not_downloaded_voice_over, imageAttachmentMessage.getFileSize());
                showProgressBar = false;
                showDownloadButton = true;
                dimImage = true;
                showProgressContainer = true;
                imageClickable = true;
                break;
            // In case 4 the size label shows progress text, the description gives the downloaded
            // and total sizes, the download button is hidden and the image does not take taps.
            case 4:
                imagePath = imageAttachmentMessage.getThumbnailPath();
                fileSizeText = imageAttachmentMessage.getProgressText();
                contentDescription = context.getString(R.string.hs__image_downloading_voice_over, imageAttachmentMessage.getDownloadedSize(), imageAttachmentMessage.getFileSize());
                showProgressBar = true;
                showDownloadButton = false;
                dimImage = true;
                showProgressContainer = true;
                imageClickable = false;
                break;
            // Case 5 alone shows the full file at full opacity and keeps the progress container
            // hidden, since showProgressContainer stays false.
            case 5:
                imagePath = imageAttachmentMessage.getFilePath();
                contentDescription = context.getString(R.string.hs__image_downloaded_voice_over);
                showProgressBar = false;
                showDownloadButton = false;
                dimImage = false;
                imageClickable = true;
                break;
            // Values outside 1 to 5, such as the 0 that unmapped slots hold, show a spinner with
            // no image and an empty description.
            default:
                contentDescription = "";
                imagePath = null;
                showProgressBar = true;
                showDownloadButton = false;
                dimImage = true;
                showProgressContainer = true;
                imageClickable = true;
                break;
        }
        setViewVisibility(attachmentImageViewHolder.downloadProgressContainer, showProgressContainer);
        setViewVisibility(attachmentImageViewHolder.progressBar, showProgressBar);
        setViewVisibility(attachmentImageViewHolder.downloadButton, showDownloadButton);
        if (dimImage) {
            attachmentImageViewHolder.imageView.setAlpha(0.25f);
        } else {
            attachmentImageViewHolder.imageView.setAlpha(1.0f);
        }
        setViewVisibility(attachmentImageViewHolder.fileSizeView, true);
        ImageLoader.getInstance().loadImage(imagePath, attachmentImageViewHolder.imageView, context.getResources().getDrawable(R.drawable.hs__placeholder_image));
        LocaleFlags localeFlags = imageAttachmentMessage.getLocaleFlags();
        // Date text is set only while active, but visibility is updated on every bind, so stale
        // text on a recycled holder stays hidden.
        if (localeFlags.isActive()) {
            attachmentImageViewHolder.dateView.setText(imageAttachmentMessage.getDateText());
        }
        setViewVisibility(attachmentImageViewHolder.dateView, localeFlags.isActive());
        attachmentImageViewHolder.fileSizeView.setText(fileSizeText);
        AttachmentClickListener attachmentClickListener = new AttachmentClickListener(this, imageAttachmentMessage);
        // Listeners are cleared rather than left in place because the holder is recycled and could
        // still carry one from a message in another state.
        if (showDownloadButton) {
            attachmentImageViewHolder.downloadButton.setOnClickListener(attachmentClickListener);
        } else {
            attachmentImageViewHolder.downloadButton.setOnClickListener(null);
        }
        if (imageClickable) {
            attachmentImageViewHolder.imageView.setOnClickListener(attachmentClickListener);
        } else {
            attachmentImageViewHolder.imageView.setOnClickListener(null);
        }
        attachmentImageViewHolder.imageView.setContentDescription(contentDescription);
        attachmentImageViewHolder.layout.setContentDescription(getContentDescription(imageAttachmentMessage));
    }

    AttachmentImageAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.hs__msg_attachment_image, viewGroup, false);
        return new AttachmentImageViewHolder(this, inflate);
    }
}
