/*
 * Runs on the render thread after a download succeeds: it hides the listener's dialog, then runs
 * the listener's onDone callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class DownloadCompleteRunnable implements Runnable {
    private DownloadListener listener;

    DownloadCompleteRunnable(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.dialog.hide();
        listener.onDone.run();
    }
}
