/*
 * Runnable that halts the captured TrapReel on the symbol index it was built with, so the stop can
 * run later through a scheduler.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedSlotRevealThird implements Runnable {
    private DungeonTrapWindow owner;
    private TrapReel callback;
    private int index;

    DelayedSlotRevealThird(DungeonTrapWindow owner, TrapReel callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.stop(this.index);
    }
}
