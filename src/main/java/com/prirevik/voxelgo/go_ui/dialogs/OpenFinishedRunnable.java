/*
 * Runnable that the open animation schedules; when run, it tells the given popup window that
 * showing has finished.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class OpenFinishedRunnable implements Runnable {
    private PopupWindow window;

    OpenFinishedRunnable(PopupWindow popupWindow) {
        this.window = popupWindow;
    }

    @Override
    public final void run() {
        this.window.onShowComplete();
    }
}
