/*
 * Routes a finished download to AttachmentDownloader: success passes value.toString(), so value
 * must be non-null then, and failure passes only the key; both paths drop the key's callbacks.
 */
package com.helpshift.platform;

import com.helpshift.download.core.manager.contracts.ResultListener;

final class DownloadResultListener implements ResultListener {
    private AttachmentDownloader owner;

    DownloadResultListener(AttachmentDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, String key, Object value) {
        if (success) {
            owner.notifySuccess(key, value.toString());
        } else {
            owner.notifyFailure(key);
        }
    }
}
