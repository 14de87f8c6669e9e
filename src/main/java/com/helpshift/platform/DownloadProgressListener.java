/*
 * Forwards each progress report from the download manager to AttachmentDownloader.notifyProgress
 * for the same key.
 */
package com.helpshift.platform;

import com.helpshift.download.core.manager.contracts.ProgressListener;

final class DownloadProgressListener implements ProgressListener {
    private AttachmentDownloader owner;

    DownloadProgressListener(AttachmentDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(String key, int progress) {
        owner.notifyProgress(key, progress);
    }
}
