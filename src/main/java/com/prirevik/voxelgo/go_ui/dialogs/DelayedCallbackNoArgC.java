package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

/**
 * Another delayed trigger start, so a reel can be started on its own schedule.
 */
final class DelayedCallbackNoArgC implements Runnable {
    private DungeonWindow owner;
    private TrapReel callback;

    DelayedCallbackNoArgC(DungeonWindow owner, TrapReel callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.startTrigger();
    }
}
