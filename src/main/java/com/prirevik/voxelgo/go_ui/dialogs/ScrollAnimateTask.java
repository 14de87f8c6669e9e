/*
 * Runs 0.2 s after an animated showEntry and smoothly scrolls the reward row so that
 * widthPercent(150) is horizontally centred.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class ScrollAnimateTask implements Runnable {
    private WarRewardDialog dialog;

    ScrollAnimateTask(WarRewardDialog warRewardDialog) {
        this.dialog = warRewardDialog;
    }

    @Override
    public final void run() {
        this.dialog.scrollPane.setSmoothScrolling(true);
        this.dialog.scrollPane.scrollTo(UiIconPaths.widthPercent(150), 0, 0, 0, true, false);
    }
}
