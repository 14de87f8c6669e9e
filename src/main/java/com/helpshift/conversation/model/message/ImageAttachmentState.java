package com.helpshift.conversation.model.message;

/**
 * How far an image attachment has been downloaded, numbered from 1 in the order
 * ImageAttachmentStateIndexes indexes them (value - 1).
 */
public final class ImageAttachmentState {
    public static final int NOT_DOWNLOADED = 1;
    public static final int THUMBNAIL_DOWNLOADING = 2;
    public static final int THUMBNAIL_DOWNLOADED = 3;
    public static final int IMAGE_DOWNLOADING = 4;
    public static final int IMAGE_DOWNLOADED = 5;

    private ImageAttachmentState() {
    }

    /** Every state, in order. */
    public static int[] values() {
        return new int[] {NOT_DOWNLOADED, THUMBNAIL_DOWNLOADING, THUMBNAIL_DOWNLOADED, IMAGE_DOWNLOADING, IMAGE_DOWNLOADED};
    }
}
