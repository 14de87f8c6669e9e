package com.prirevik.voxelgo.util;

/**
 * Kinds of dialog that can wait in {@link SessionData#version} until startup has finished, as int
 * codes. Codes are one-based, so a version of 0 means no dialog is pending, and values()[code - 1]
 * is the code itself. FIRST to FIFTH are the codes the switch tables name by position.
 */
public final class DialogType {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int FIFTH = 5;
    /** The content download size must be confirmed; the size is in the "DownloadSize" attribute. */
    public static final int DOWNLOAD_SIZE = 6;
    /** The server requires a client update; the attributes hold its URL, message and package. */
    public static final int UPDATE_REQUIRED = 7;

    private DialogType() {
    }

    /**
     * Every dialog code, in code order.
     */
    public static int[] values() {
        return new int[] {FIRST, SECOND, THIRD, FOURTH, FIFTH, DOWNLOAD_SIZE, UPDATE_REQUIRED};
    }
}
