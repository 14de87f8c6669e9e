/*
 * Receives overall download progress, a total byte count and final outcome.
 */
package com.prirevik.voxelgo.download;

public interface ProgressListener {
    void onProgress(int percent, long progress, long total);

    void onSuccess();

    void onCancelled();

    void onFailure();

    void onTotal(long totalBytes);
}
