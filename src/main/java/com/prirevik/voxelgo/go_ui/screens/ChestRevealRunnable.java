/*
 * Delayed task that reveals the next drop and bounces the chest with the tapped burst. buildUi
 * schedules it once.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ChestRevealRunnable implements Runnable {
    private OpenChestScreen screen;

    ChestRevealRunnable(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.revealNext();
        this.screen.bounceChest(true);
    }
}
