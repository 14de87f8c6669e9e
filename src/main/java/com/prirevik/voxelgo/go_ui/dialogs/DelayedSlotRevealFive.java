/*
 * Runnable that stops the listener's second reel on the captured index; DungeonTrapClickListener
 * schedules it 0.3 after a click.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class DelayedSlotRevealFive implements Runnable {
    private DungeonTrapClickListener owner;
    private int index;

    DelayedSlotRevealFive(DungeonTrapClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.secondReveal.stop(this.index);
    }
}
