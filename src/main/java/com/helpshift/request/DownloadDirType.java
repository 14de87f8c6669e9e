package com.helpshift.request;

/**
 * Where a download may be stored, numbered from 1 as DownloadDirMap indexes them (value - 1).
 */
public final class DownloadDirType {
    public static final int INTERNAL_ONLY = 1;
    public static final int EXTERNAL_ONLY = 2;
    public static final int EXTERNAL_OR_INTERNAL = 3;

    private DownloadDirType() {
    }

    /** Every type, in order. */
    public static int[] values() {
        return new int[] {INTERNAL_ONLY, EXTERNAL_ONLY, EXTERNAL_OR_INTERNAL};
    }
}
