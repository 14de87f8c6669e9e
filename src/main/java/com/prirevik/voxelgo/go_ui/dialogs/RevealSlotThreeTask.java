/*
 * Starts the third reel spinning, 0.15 seconds after the dialog is built, when auto-open is off.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class RevealSlotThreeTask implements Runnable {
    private DungeonTrapWindow window;
    private TrapReel slot;
    RevealSlotThreeTask(DungeonTrapWindow window, TrapReel slot) {
        this.window = window;
        this.slot = slot;
    }

    public void run() {
        // As with the other two start tasks, only the reel is used.
        slot.startTrigger();
    }
}
