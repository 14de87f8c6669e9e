package com.prirevik.voxelgo.go_ui.dialogs;

final class CloseCallback implements a.a.m {
    private SlidingPanel panel;

    CloseCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(int type) {
        // Scheduled at 0.2 s, when the slide ends.
        this.panel.generateRsaKeyPair();
    }
}
