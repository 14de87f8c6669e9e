/*
 * Runnable that stops the listener's third reel on the captured index; DungeonTrapClickListener
 * schedules it 0.5 after a click.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class DelayedSlotRevealSix implements Runnable {
    private DungeonTrapClickListener owner;
    private int index;

    DelayedSlotRevealSix(DungeonTrapClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.thirdReveal.stop(this.index);
    }
}
