/*
 * Runs on the application thread once a war log arrives. It stores the log on the screen before
 * rebuilding, so the filters and rows see it. It then unregisters the one-shot WarLog handler and
 * clears the pending flag, which lets requestDefenders send again.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarLog;

final class ResponseRunnable implements Runnable {

    private ResponseReceiver receiver;
    private WarLog response;

    ResponseRunnable(ResponseReceiver receiver, WarLog response) {
        this.receiver = receiver;
        this.response = response;
    }

    @Override
    public final void run() {
        receiver.screen.lastResponse = response;
        receiver.screen.refreshContent();
        receiver.request.removeHandler(WarLog.class);
        receiver.screen.requestPending.set(false);
    }

}
