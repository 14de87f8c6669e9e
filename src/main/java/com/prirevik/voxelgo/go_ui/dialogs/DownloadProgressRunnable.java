/*
 * Writes one progress snapshot into the download dialog's status label. DownloadListener posts it
 * to the render thread.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

final class DownloadProgressRunnable implements Runnable {
    private DownloadListener listener;
    private int percent;
    private long bytesDone;
    private long bytesTotal;

    DownloadProgressRunnable(DownloadListener listener, int percent, long bytesDone, long bytesTotal) {
        this.listener = listener;
        this.percent = percent;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public final void run() {
        // A null label means there is nothing to update, so the snapshot is dropped.
        if (listener.dialog.statusLabel != null) {
            // For example, 42 shows DOWNLOAD_PROGRESS filled with 42 and
            // LoadingScreen.formatProgress of the byte counts, while exactly 100 shows the
            // finished text instead.
            if (percent != 100) {
                listener.dialog.statusLabel.setText(UiResources.DOWNLOAD_PROGRESS.format(Integer.valueOf(percent), LoadingScreen.formatProgress(bytesDone, bytesTotal)));
            } else {
                listener.dialog.statusLabel.setText(UiResources.DOWNLOAD_FINISHED);
            }
        }
    }
}
