package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.conversation.model.message.ImageAttachmentState;

/**
 * An image the agent attached: its size, where its thumbnail and full file are kept once
 * downloaded, how far a download has come, and its download state (an
 * {@link ImageAttachmentState} value, 1-based).
 */
public class ImageAttachmentMessage extends ChatMessage {
    /** One of the {@link ImageAttachmentState} values. */
    public int state = ImageAttachmentState.NOT_DOWNLOADED;
    /** The image's size in bytes. */
    public long fileSizeBytes;
    /** Bytes downloaded so far. */
    public long downloadedBytes;
    public String thumbnailPath;
    public String filePath;

    public ImageAttachmentMessage(final String body, final long timestamp, final MessageType type, final long fileSizeBytes) {
        super(body, timestamp, type);
        this.fileSizeBytes = fileSizeBytes;
    }

    /** The image's size, e.g. "1.5 MB". */
    public String getFileSize() {
        return formatSize(this.fileSizeBytes);
    }

    /** How much has been downloaded, e.g. "300 KB". */
    public String getDownloadedSize() {
        return formatSize(this.downloadedBytes);
    }

    /** The download's progress as shown in place of the size: downloaded of total. */
    public String getProgressText() {
        return getDownloadedSize() + " / " + getFileSize();
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /** A byte count in the largest unit that keeps it at 1 or more: "512 B", "1.5 MB". */
    private static String formatSize(final long byteCount) {
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = byteCount;
        int unit = 0;
        while (size >= 1024.0 && unit < units.length - 1) {
            size /= 1024.0;
            unit++;
        }
        return unit == 0 ? String.format("%.0f %s", size, units[unit]) : String.format("%.1f %s", size, units[unit]);
    }
}
