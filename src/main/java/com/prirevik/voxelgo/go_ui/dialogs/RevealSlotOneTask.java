/*
 * Starts the first reel spinning; the dialog schedules this only when auto-open is off.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.TrapReel;

final class RevealSlotOneTask implements Runnable {
    private DungeonTrapWindow window;
    private TrapReel slot;
    RevealSlotOneTask(DungeonTrapWindow window, TrapReel slot) {
        this.window = window;
        this.slot = slot;
    }

    public void run() {
        // `window` is stored but not read; only the reel is used.
        slot.startTrigger();
    }
}
