/*
 * Runnable that StartRaidCallback posts to the render thread. Running it calls startRaids with the
 * callback's count and challenge source.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class StartRaidRunnable implements Runnable {
    private StartRaidCallback callback;

    StartRaidRunnable(StartRaidCallback startRaidCallback) {
        this.callback = startRaidCallback;
    }

    @Override
    public final void run() {
        StartRaidWindow.startRaids(this.callback.count, this.callback.raidInfo);
    }
}
