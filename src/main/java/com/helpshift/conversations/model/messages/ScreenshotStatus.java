package com.helpshift.conversations.model.messages;

/**
 * The states of a screenshot the agent asked for, as ScreenshotStatusAdapter switches on them.
 */
public final class ScreenshotStatus {
    public static final int SENDING = 1;
    public static final int DOWNLOADED_IMAGE = 2;
    public static final int FAILED_ATTACHMENT = 3;
    public static final int FAILED = 4;

    private ScreenshotStatus() {
    }
}
