package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Deferred refresh, run after the removal animation.
 */
final class RefreshRunnable implements Runnable {
    private FriendsTable table;

    RefreshRunnable(FriendsTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        table.refresh();
    }
}
