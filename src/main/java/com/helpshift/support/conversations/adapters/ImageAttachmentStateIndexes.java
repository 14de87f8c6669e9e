/*
 * Sized to the ImageAttachmentState count and filled once at class load, so slot n - 1 holds n for
 * the first five states (slot 3 holds 4) and any further slots stay 0.
 */
package com.helpshift.support.conversations.adapters;

import com.helpshift.conversation.model.message.ImageAttachmentState;

// Maps each image attachment state to its case in AttachmentImageAdapter.
final class ImageAttachmentStateIndexes {
    static final int[] stateIndexes = new int[ImageAttachmentState.values().length];

    static {
        // Each entry sits in its own try, so a missing constant, which raises NoSuchFieldError,
        // leaves just that slot at 0 and sends it to the adapter's default case.
        try {
            int notDownloaded = ImageAttachmentState.NOT_DOWNLOADED;
            stateIndexes[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            int thumbnailDownloading = ImageAttachmentState.THUMBNAIL_DOWNLOADING;
            stateIndexes[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            int thumbnailDownloaded = ImageAttachmentState.THUMBNAIL_DOWNLOADED;
            stateIndexes[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            int imageDownloading = ImageAttachmentState.IMAGE_DOWNLOADING;
            stateIndexes[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            int imageDownloaded = ImageAttachmentState.IMAGE_DOWNLOADED;
            stateIndexes[4] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
