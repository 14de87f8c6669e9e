package com.helpshift.download.core.manager.contracts;

/**
 * Told how far a download has come.
 */
public interface ProgressListener {
    /**
     * @param key the download's key
     * @param progress how far the download has come
     */
    void onProgress(String key, int progress);
}
