/*
 * Receives an archive download's completion, progress counts and failure.
 */
package com.prirevik.voxelgo.download;

public interface ArchiveCallback {
    void onArchiveComplete(String remoteLocation, String file, String version);

    void onArchiveProgress(int completed, int fileCompleted, long progress, long total);

    void onArchiveFailed();
}
