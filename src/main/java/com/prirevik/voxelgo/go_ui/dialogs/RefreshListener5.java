package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Callback that runs the window's refresh step; the level argument is ignored.
 */
final class RefreshListener5 implements aurelienribon.tweenengine.TweenCallback {
    private DungeonChestWindow owner;

    RefreshListener5(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int level, aurelienribon.tweenengine.BaseTween<?> source) {
        this.owner.claimRewards();
    }
}
