/*
 * Runnable that the close animation schedules; when run, it tells the given popup window that
 * hiding has finished.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class CloseFinishedRunnable implements Runnable {
    private PopupWindow window;

    CloseFinishedRunnable(PopupWindow popupWindow) {
        this.window = popupWindow;
    }

    @Override
    public final void run() {
        this.window.onHideComplete();
    }
}
