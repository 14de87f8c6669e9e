/*
 * Runnable that calls startTrigger on its stored TrapReel when run, so the trigger animation can
 * be scheduled rather than started at once.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedCallbackNoArgC implements Runnable {
    private DungeonChestWindow owner;
    private TrapReel callback;

    DelayedCallbackNoArgC(DungeonChestWindow owner, TrapReel callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.startTrigger();
    }
}
