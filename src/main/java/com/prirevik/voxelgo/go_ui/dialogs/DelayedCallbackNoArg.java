package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

/**
 * Delayed task that starts the trigger animation on one reel; the owning window is stored but not
 * used.
 */
final class DelayedCallbackNoArg implements Runnable {
    private DungeonWindow owner;
    private TrapReel callback;

    DelayedCallbackNoArg(DungeonWindow owner, TrapReel callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.startTrigger();
    }
}
