/*
 * Reads, writes and clears one string, kept under keys.cachedFilesKey in the map that BaseCache
 * stores under "kDownloadManagerCachedFiles".
 */
package com.helpshift.download.cache;

import com.helpshift.d.a.a.a.b_2;
import com.helpshift.util.StorageKeys;

/**
 * Special case for Download Manager caching mechanism
 */
public final class DownloadManagerCache extends BaseCache {

    private StorageKeys keys;

    public DownloadManagerCache(StorageKeys keys, b_2 store) {
        super(store);
        this.keys = keys;
    }

    @Override
    final String getStoreKey() {
        return "kDownloadManagerCachedFiles";
    }

    public final String getCachedFiles() {
        // Null when neither the map nor this entry exists yet.
        return get(keys.cachedFilesKey);
    }

    /**
     * Replaces any earlier value for the same entry.
     */
    public final void setCachedFiles(String value) {
        put(keys.cachedFilesKey, value);
    }

    public final void clearCachedFiles() {
        remove(keys.cachedFilesKey);
    }
}
