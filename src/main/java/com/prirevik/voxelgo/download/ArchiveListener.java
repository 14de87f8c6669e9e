/*
 * Handles archive download events for a CategoryUpdater by reading and changing the updater's
 * shared fields. On completion it records the file in prefs, sends a successful DownloadTime
 * report, removes the head of archiveQueue and starts the next archive, so the queue moves one
 * item per completion. Progress events become an overall percent for the updater's listener.
 * Failure sends a failed report and notifies the listener, but the queue does not move. Each
 * handler returns at once if the updater has been cancelled.
 */
package com.prirevik.voxelgo.download;

import com.prirevik.voxelgo.network.messages.DownloadTime;

final class ArchiveListener implements ArchiveCallback {
    private CategoryUpdater downloader;

    ArchiveListener(CategoryUpdater downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onArchiveComplete(String prefix, String file, String tag) {
        if (this.downloader.cancelled) return;
        CategoryUpdater.log("completed " + file);

        CategoryUpdater.log("adding to prefs: " + prefix + file);
        // The key is the prefix joined to the file name, and the flush writes it out before the
        // next archive starts.
        this.downloader.prefs.putBoolean(prefix + file, true);
        this.downloader.prefs.flush();

        DownloadTime downloadTime = new DownloadTime();
        // When deviceInfo is not initialized, deviceId and connectionType keep their DownloadTime
        // defaults.
        if (this.downloader.deviceInfo.isInitialized()) {
            downloadTime.deviceId = this.downloader.deviceInfo.getDeviceID();

            if (this.downloader.deviceInfo.getNetworkType() == null) {
                downloadTime.connectionType = "NULL";
            } else {
                downloadTime.connectionType = this.downloader.deviceInfo.getNetworkType();
            }
        }
        downloadTime.content = FileKind.ARCHIVE.toString();
        downloadTime.contentSize = this.downloader.archiveBytes;
        downloadTime.successful = true;
        // The duration is counted from archiveStartTime on the updater.
        downloadTime.duration = System.currentTimeMillis() - this.downloader.archiveStartTime;
        downloadTime.reason = this.downloader.downloadNote;

        if (this.downloader.networkClient != null) {
            this.downloader.networkClient.send(downloadTime);
        }

        // This expects the finished archive to be at index 0 of the queue.
        this.downloader.archiveQueue.remove(0);
        this.downloader.completedArchiveCount++;
        this.downloader.downloadNextArchive();
    }

    @Override
    public final void onArchiveProgress(int completed, int fileCompleted, long progress, long total) {
        if (downloader.cancelled) return;

        // Keeps the latest total so the completion or failure report carries this archive's size.
        this.downloader.archiveBytes = total;

        int percent;
        // With a known grand total, percent is byte-based: bytesDone 500 plus progress 200 over
        // totalBytes 1000 gives 70.
        if (downloader.totalBytes > 0) {
            long totalProgress = progress + downloader.bytesDone;

            // bytesDone grows only after totalProgress has been computed, so this event's percent
            // still uses the earlier value.
            if (completed == 100) {
                downloader.bytesDone += total;
            }

            percent = (int) (((float) totalProgress) / ((float) downloader.totalBytes) * 100);

            downloader.listener.onProgress(percent, totalProgress, downloader.totalBytes);

        } else {
            // Each archive adds half of completed plus half of fileCompleted, divided by the
            // archive count, plus 100 per finished archive divided by the count. With completed
            // 80, fileCompleted 40, 4 archives and 1 finished, that is (40+20)/4 = 15 plus 25,
            // giving 40.
            percent = (int) ((float) ((int) (completed * 0.5f) + (int) (fileCompleted * 0.5f)) / downloader.totalArchiveCount)
                    + (int) ((float) downloader.completedArchiveCount / downloader.totalArchiveCount * 100);

            downloader.listener.onProgress(percent, progress, total);
        }
    }

    @Override
    public final void onArchiveFailed() {
        if (this.downloader.cancelled) return;
        CategoryUpdater.log("archive download failed");

        DownloadTime downloadTime = new DownloadTime();
        if (this.downloader.deviceInfo.isInitialized()) {
            downloadTime.deviceId = this.downloader.deviceInfo.getDeviceID();

            if (this.downloader.deviceInfo.getNetworkType() == null) {
                downloadTime.connectionType = "NULL";
            } else {
                downloadTime.connectionType = this.downloader.deviceInfo.getNetworkType();
            }
        }
        downloadTime.content = FileKind.ARCHIVE.toString();
        downloadTime.contentSize = this.downloader.archiveBytes;
        downloadTime.successful = false;
        downloadTime.duration = System.currentTimeMillis() - this.downloader.archiveStartTime;
        downloadTime.reason = this.downloader.downloadNote;

        if (this.downloader.networkClient != null) {
            this.downloader.networkClient.send(downloadTime);
        }

        // The queue is left as is and no next archive is started.
        this.downloader.listener.onFailure();
    }
}
