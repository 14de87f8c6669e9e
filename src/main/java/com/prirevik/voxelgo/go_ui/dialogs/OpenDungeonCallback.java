package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Level callback that runs the same open step as the click listener; the level is ignored.
 */
final class OpenDungeonCallback implements a.a.m {
    private DungeonWindow owner;

    OpenDungeonCallback(DungeonWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int level) {
        DungeonWindow.access$5600(this.owner);
    }
}
