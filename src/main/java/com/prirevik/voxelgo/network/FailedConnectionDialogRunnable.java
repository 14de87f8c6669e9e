/*
 * Shows the localized connection-error dialog, tagged "failedToConnect", when it is posted to the
 * render thread after the server status download fails.
 */
package com.prirevik.voxelgo.network;

import app.SupportUtils;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class FailedConnectionDialogRunnable implements Runnable {
    private ServerStatusListener listener;
    FailedConnectionDialogRunnable(ServerStatusListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        SupportUtils.game.showDialog(UiResources.CONNECT_ERROR_TITLE.toString(), UiResources.CONNECT_ERROR_BODY.toString(), "failedToConnect", UiResources.CONNECT_ERROR_BUTTON.toString(), null);
    }
}
