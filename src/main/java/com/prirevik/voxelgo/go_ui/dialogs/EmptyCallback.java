/*
 * Completion callback given to the well window's hero chooser; finishing the chooser triggers
 * nothing here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.screens.DoneCallback;

final class EmptyCallback implements DoneCallback {
    private WellWindow owner;

    EmptyCallback(WellWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone() {
    }
}
