/*
 * Runnable that starts the trigger animation on the TrapReel it was given, so a scheduler can run
 * that start at a chosen moment.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedCallbackNoArg implements Runnable {
    private DungeonChestWindow owner;
    private TrapReel callback;

    DelayedCallbackNoArg(DungeonChestWindow owner, TrapReel callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.startTrigger();
    }
}
