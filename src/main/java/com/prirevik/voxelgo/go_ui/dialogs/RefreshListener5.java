package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Callback that runs the window's refresh step; the level argument is ignored.
 */
final class RefreshListener5 implements a.a.m {
    private DungeonWindow owner;

    RefreshListener5(DungeonWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int level) {
        DungeonWindow.access$5700(this.owner);
    }
}
