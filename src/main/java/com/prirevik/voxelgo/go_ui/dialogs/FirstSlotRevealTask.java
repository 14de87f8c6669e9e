/*
 * Stops the first reel of the choose listener on the given index, scheduled 0.1 seconds after the
 * roll.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class FirstSlotRevealTask implements Runnable {
    private TrapChooseClickListener window;
    private int slot;
    FirstSlotRevealTask(TrapChooseClickListener window, int slot) {
        this.window = window;
        this.slot = slot;
    }

    public void run() {
        // `slot` holds the reel index chosen by the roll.
        window.slot1.stop(slot);
    }
}
