package com.helpshift.util;

/**
 * What a download is stored under: its key (the entry the download cache keeps its file under),
 * whether its source is verified, and its label.
 */
public final class StorageKeys {
    public final String cachedFilesKey;
    public final boolean verified;
    public final String label;

    public StorageKeys(String key, boolean verified, String label) {
        this.cachedFilesKey = key;
        this.verified = verified;
        this.label = label;
    }
}
