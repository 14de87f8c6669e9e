/*
 * Lookup table from each download directory constant, minus one, to the case number 1, 2 or 3 that
 * AttachmentDownloader.execute switches on; a slot not filled stays 0.
 */
package com.helpshift.platform;

import com.helpshift.request.DownloadDirType;

// Maps each download dir type to the case index used by AttachmentDownloader.
final class DownloadDirMap {
    static final int[] downloadTypeOrdinals = new int[DownloadDirType.values().length];

    static {
        // Each catch lets the table still load if that constant is absent at run time, leaving its
        // slot 0.
        try {
            downloadTypeOrdinals[DownloadDirType.INTERNAL_ONLY - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            downloadTypeOrdinals[DownloadDirType.EXTERNAL_ONLY - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }

        try {
            downloadTypeOrdinals[DownloadDirType.EXTERNAL_OR_INTERNAL - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
