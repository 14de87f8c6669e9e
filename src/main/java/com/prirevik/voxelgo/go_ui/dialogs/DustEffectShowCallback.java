/*
 * Tween callback that makes the owner's dust effect visible and then starts it with show, so the
 * effect appears at the tween's event point.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class DustEffectShowCallback implements aurelienribon.tweenengine.TweenCallback {
    private DungeonChestWindow owner;

    DustEffectShowCallback(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int level, aurelienribon.tweenengine.BaseTween<?> source) {
        this.owner.dustEffect.setVisible(true);
        this.owner.dustEffect.show();
    }
}
