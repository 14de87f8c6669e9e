package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.k.a.a.ChatMessage;

import java.text.DateFormat;
import java.util.Date;

/**
 * A screenshot the user sends, with its sending state ({@link ScreenshotStatus}) and the URL of
 * the image once it is known.
 */
public class ScreenshotStatusMessage extends ChatMessage {
    /** One of the {@link ScreenshotStatus} values. */
    public int status;
    /** True when the file could not be attached because its type is not supported. */
    public boolean fileUnsupported;

    private String attachmentUrl;

    public ScreenshotStatusMessage(final String body, final long timestamp, final MessageType type,
            final String attachmentUrl, final int status) {
        super(body, timestamp, type);
        this.attachmentUrl = attachmentUrl;
        this.status = status;
    }

    /** Where the image is, or null/empty while it is not known yet. */
    public String getAttachmentUrl() {
        return this.attachmentUrl;
    }

    /** The date and time the screenshot was sent, worded for screen readers. */
    public String getDisplayName() {
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new Date(getTimestamp()));
    }
}
