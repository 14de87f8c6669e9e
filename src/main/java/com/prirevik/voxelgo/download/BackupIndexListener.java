/*
 * Handles the backup index download that CategoryUpdater.onArchiveFailed starts after the main
 * index fails. Success marks the index as downloaded, which startArchiveDownloads requires, and
 * parses it with the owner's index parser; failure ends the run through the owner listener's
 * onFailure, with no further fallback. Each callback does nothing after cancel, and progress is
 * ignored.
 */
package com.prirevik.voxelgo.download;

final class BackupIndexListener implements ArchiveCallback {
    private CategoryUpdater owner;

    BackupIndexListener(CategoryUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onArchiveComplete(String filename, String key, String indexpath) {
        if (!this.owner.cancelled) {
            CategoryUpdater.log("have backup index file");
            this.owner.indexDownloaded = true;
            this.owner.downloader.parseFile(indexpath, this.owner.archiveListener);
        }
    }

    @Override
    public final void onArchiveProgress(int archiveIndex, int archiveCount, long bytesDone, long totalBytes) {
        if (!this.owner.cancelled) {
            ;
        }
    }

    @Override
    public final void onArchiveFailed() {
        if (!this.owner.cancelled) {
            CategoryUpdater.log("backup index file download failed");
            this.owner.indexDownloaded = false;
            this.owner.listener.onFailure();
        }
    }
}
