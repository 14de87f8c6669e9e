/*
 * Runnable that stops the given TrapReel on the symbol index captured at construction, so a
 * scheduler can halt each reel at its own moment.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedSlotReveal implements Runnable {
    private DungeonTrapWindow owner;
    private TrapReel callback;
    private int index;

    DelayedSlotReveal(DungeonTrapWindow owner, TrapReel callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.stop(this.index);
    }
}
