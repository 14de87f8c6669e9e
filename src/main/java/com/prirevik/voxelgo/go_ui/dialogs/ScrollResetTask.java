/*
 * Runs 0.1 s after the dialog is built and centres the reward row on widthPercent(150) at once,
 * with smooth scrolling turned off.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class ScrollResetTask implements Runnable {
    private WarRewardDialog dialog;

    ScrollResetTask(WarRewardDialog warRewardDialog) {
        this.dialog = warRewardDialog;
    }

    @Override
    public final void run() {
        this.dialog.scrollPane.setSmoothScrolling(false);
        this.dialog.scrollPane.scrollTo(UiIconPaths.widthPercent(150), 0, 0, 0, true, false);
    }
}
