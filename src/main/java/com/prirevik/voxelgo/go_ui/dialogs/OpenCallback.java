package com.prirevik.voxelgo.go_ui.dialogs;

final class OpenCallback implements a.a.m {
    private SlidingPanel panel;

    OpenCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(int type) {
        // Scheduled at 0.1 s into the slide.
        this.panel.setOpen(true);
    }
}
