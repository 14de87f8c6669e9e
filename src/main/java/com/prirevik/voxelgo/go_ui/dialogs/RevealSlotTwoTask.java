/*
 * Starts the second reel spinning, 0.1 seconds after the dialog is built, when auto-open is off.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class RevealSlotTwoTask implements Runnable {
    private DungeonTrapWindow window;
    private TrapReel slot;
    RevealSlotTwoTask(DungeonTrapWindow window, TrapReel slot) {
        this.window = window;
        this.slot = slot;
    }

    public void run() {
        // Spinning has to start here for the later stop on a rolled index.
        slot.startTrigger();
    }
}
