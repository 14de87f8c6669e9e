/*
 * Deferred task that shows or hides the table held by a TableCallback, using the visibility fixed
 * when the task was created.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class VisibilityRunnable implements Runnable {
    private TableCallback callback;
    private boolean visible;
    VisibilityRunnable(TableCallback tableCallback, boolean visibility) {
        this.callback = tableCallback;
        this.visible = visibility;
    }
    @Override
    public final void run() {
        this.callback.table.setVisible(this.visible);
    }
}
