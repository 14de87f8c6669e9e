/*
 * A runnable that calls refresh() on the given EpicGearDialog, so a refresh can be handed off to
 * run later.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ViewRefreshRunnable implements Runnable {
    private EpicGearDialog view;

    ViewRefreshRunnable(EpicGearDialog view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.refresh();
    }
}
