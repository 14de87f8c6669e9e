/*
 * Runnable that stops its TrapReel on the index given at construction, so a reel can be made to
 * land on a chosen symbol after a delay.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedSlotRevealNine implements Runnable {
    private DungeonChestWindow owner;
    private TrapReel callback;
    private int index;

    DelayedSlotRevealNine(DungeonChestWindow owner, TrapReel callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.stop(this.index);
    }
}
