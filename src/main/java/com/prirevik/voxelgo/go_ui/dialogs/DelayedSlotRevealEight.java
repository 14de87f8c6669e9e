/*
 * Runnable that stops the captured TrapReel on the stored symbol index when it runs, so stopping
 * one reel can be queued behind a delay.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedSlotRevealEight implements Runnable {
    private DungeonChestWindow owner;
    private TrapReel callback;
    private int index;

    DelayedSlotRevealEight(DungeonChestWindow owner, TrapReel callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.stop(this.index);
    }
}
