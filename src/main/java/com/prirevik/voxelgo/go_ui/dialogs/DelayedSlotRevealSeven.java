/*
 * Runnable that calls stop on the stored TrapReel with the stored index, so a scheduler can choose
 * the moment that reel lands on its symbol.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedSlotRevealSeven implements Runnable {
    private DungeonChestWindow owner;
    private TrapReel callback;
    private int index;

    DelayedSlotRevealSeven(DungeonChestWindow owner, TrapReel callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.stop(this.index);
    }
}
