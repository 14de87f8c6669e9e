/*
 * Handles the server status download. A finished archive is parsed line by line back into this
 * listener, and a failed one posts the connection-error dialog. Cancellation posts a dialog that
 * shows the text gathered so far.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.download.ArchiveCallback;
import com.prirevik.voxelgo.download.DownloadCallback;
import com.prirevik.voxelgo.download.FileDownloader;

class ServerStatusListener implements ArchiveCallback, DownloadCallback {
    private ConnectionHelper helper;
    private FileDownloader downloader;
    String statusText;

    ServerStatusListener(ConnectionHelper helper, FileDownloader downloader) {
        this.helper = helper;
        this.downloader = downloader;
        this.statusText = "";
    }

    @Override
    public final void onArchiveComplete(String jobId, String fileName, String path) {
        this.downloader.parseFile(path, this);
    }

    @Override
    public final void onArchiveProgress(int completed, int total, long completedBytes, long totalBytes) {
    }

    @Override
    public final void onArchiveFailed() {
        Gdx.app.postRunnable(new FailedConnectionDialogRunnable(this));
    }

    @Override
    public void onFinished(String line) {
        System.out.println(line);
        // Each line is prefixed with a newline, so the gathered text begins with a line break
        // before its first line.
        this.statusText += "\n" + line;
    }

    @Override
    public void onCancelled() {
        Gdx.app.postRunnable(new ServerStatusMessageRunnable(this));
    }
}
