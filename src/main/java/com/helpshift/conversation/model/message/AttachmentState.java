package com.helpshift.conversation.model.message;

/**
 * Where the file of an agent's attachment stands: not on the device, being downloaded, or
 * downloaded.
 */
public final class AttachmentState {
    public static final int NOT_DOWNLOADED = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 3;

    private AttachmentState() {
    }

    /** Every state, in order. */
    public static int[] values() {
        return new int[] {NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED};
    }
}
