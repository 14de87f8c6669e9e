package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Level callback that runs the same open step as the click listener; the level is ignored.
 */
final class OpenDungeonCallback implements aurelienribon.tweenengine.TweenCallback {
    private DungeonWindow owner;

    OpenDungeonCallback(DungeonWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int level, aurelienribon.tweenengine.BaseTween<?> source) {
        DungeonWindow.access$5600(this.owner);
    }
}
