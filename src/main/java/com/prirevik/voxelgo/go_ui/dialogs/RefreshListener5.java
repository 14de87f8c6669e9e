package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Callback that runs the window's refresh step; the level argument is ignored.
 */
final class RefreshListener5 implements aurelienribon.tweenengine.TweenCallback {
    private DungeonWindow owner;

    RefreshListener5(DungeonWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int level, aurelienribon.tweenengine.BaseTween<?> source) {
        DungeonWindow.access$5700(this.owner);
    }
}
