/*
 * Stops the second reel of the choose listener on its rolled index, 0.3 seconds after the roll.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class SecondSlotRevealTask implements Runnable {
    private TrapChooseClickListener window;
    private int slot;
    SecondSlotRevealTask(TrapChooseClickListener window, int slot) {
        this.window = window;
        this.slot = slot;
    }

    public void run() {
        // For `NONE`, this index may differ from the first reel's.
        window.slot2.stop(slot);
    }
}
