/*
 * Tween callback that calls continueDungeon on the owning chest window; it is the timed
 * counterpart of OpenDungeonListener's click path.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class OpenDungeonCallback implements aurelienribon.tweenengine.TweenCallback {
    private DungeonChestWindow owner;

    OpenDungeonCallback(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int level, aurelienribon.tweenengine.BaseTween<?> source) {
        this.owner.continueDungeon();
    }
}
