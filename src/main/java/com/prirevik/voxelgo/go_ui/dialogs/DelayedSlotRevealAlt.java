/*
 * Runnable that calls stop on its TrapReel with the index fixed at construction, so a reel can be
 * brought to rest on that symbol later.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class DelayedSlotRevealAlt implements Runnable {
    private DungeonTrapWindow owner;
    private TrapReel callback;
    private int index;

    DelayedSlotRevealAlt(DungeonTrapWindow owner, TrapReel callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.stop(this.index);
    }
}
