/*
 * Reports a tap on an image attachment, with its message, to the adapter's listener, or does
 * nothing if none is set; AttachmentImageAdapter attaches one instance to both the image and its
 * download button.
 */
package com.helpshift.support.conversations.adapters;

import android.view.View;

import com.helpshift.k.a.a.ImageAttachmentMessage;

final class AttachmentClickListener implements View.OnClickListener {
    private AttachmentImageAdapter adapter;
    private ImageAttachmentMessage attachmentMessage;

    AttachmentClickListener(AttachmentImageAdapter attachmentImageAdapter, ImageAttachmentMessage imageAttachmentMessage) {
        this.adapter = attachmentImageAdapter;
        this.attachmentMessage = imageAttachmentMessage;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onImageAttachmentClicked(this.attachmentMessage);
        }
    }
}
