/*
 * Runnable that calls startTrigger on the captured TrapReel when it runs, so the start of the
 * reel's trigger can be handed to a delayed scheduler.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedCallbackNoArgB implements Runnable {
    private DungeonChestWindow owner;
    private TrapReel callback;

    DelayedCallbackNoArgB(DungeonChestWindow owner, TrapReel callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.startTrigger();
    }
}
