package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.download.ProgressListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Sends download progress to the dialog; progress, start and failure updates are posted to the
 * render thread.
 */
final class DownloadListener implements ProgressListener {
    final DownloadDialog dialog;
    final Runnable onDone;

    DownloadListener(DownloadDialog dialog, Runnable onDone) {
        this.dialog = dialog;
        this.onDone = onDone;
    }

    @Override
    public final void onTotal(long totalSize) {}

    @Override
    public final void onProgress(int percentage, long currentSize, long totalSize) {
        Gdx.app.postRunnable(new DownloadProgressRunnable(this, percentage, currentSize, totalSize));
    }

    @Override
    public final void onCancelled() {}

    /**
     * Close and the done callback are scheduled from onSuccess, not from onCancelled: the updater
     * reports success through onSuccess and a cancel through onCancelled.
     */
    @Override
    public final void onSuccess() {
        if (this.onDone != null) {
            Gdx.app.postRunnable(new DownloadCompleteRunnable(this));
        }
    }

    /**
     * Like the other callbacks this posts the label update to the render thread.
     */
    @Override
    public final void onFailure() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                dialog.statusLabel.setText(UiResources.DOWNLOAD_FAILED);
            }
        });
    }
}
