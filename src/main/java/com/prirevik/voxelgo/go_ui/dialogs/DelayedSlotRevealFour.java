/*
 * Runnable that stops the listener's first reel on the captured index; DungeonTrapClickListener
 * schedules it 0.1 after a click.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class DelayedSlotRevealFour implements Runnable {
    private DungeonTrapClickListener owner;
    private int index;

    DelayedSlotRevealFour(DungeonTrapClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.firstReveal.stop(this.index);
    }
}
