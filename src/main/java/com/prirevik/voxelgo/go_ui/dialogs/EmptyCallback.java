package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.screens.Callback2;

final class EmptyCallback implements Callback2 {
    private WellWindow owner;

    EmptyCallback(WellWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone() {
    }
}
