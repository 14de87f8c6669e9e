/*
 * Runnable that EventStore.getCurrentConfig schedules; running it zeroes scheduledRefreshTime, so
 * the next call to getCurrentConfig schedules a new refresh.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;

/** Clears the scheduled refresh and refreshes the screen */
final class RefreshTask implements Runnable {

    private EventStore owner;

    RefreshTask(EventStore ownerManager) {
        this.owner = ownerManager;
    }

    @Override
    public final void run() {
        this.owner.scheduledRefreshTime = 0;
        SupportUtils.game.getScreenManager().refreshScreen();
    }
}
