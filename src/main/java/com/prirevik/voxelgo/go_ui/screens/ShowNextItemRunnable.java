/*
 * Delayed task that continues the reveal chain and bounces the chest. The burst effect plays only
 * when the result holds at most one item.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ShowNextItemRunnable implements Runnable {
    private OpenChestScreen screen;

    ShowNextItemRunnable(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.revealNext();
        OpenChestScreen chestScreen = this.screen;
        chestScreen.bounceChest(chestScreen.chestResult.items.size() <= 1);
    }
}
