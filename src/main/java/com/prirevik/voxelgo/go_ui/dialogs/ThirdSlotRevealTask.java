/*
 * Stops the third reel of the choose listener on its rolled index, 0.5 seconds after the roll.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ThirdSlotRevealTask implements Runnable {
    private TrapChooseClickListener window;
    private int slot;
    ThirdSlotRevealTask(TrapChooseClickListener window, int slot) {
        this.window = window;
        this.slot = slot;
    }

    public void run() {
        // This is the last reel stop; the result task follows at 1.5 seconds.
        window.slot3.stop(slot);
    }
}
