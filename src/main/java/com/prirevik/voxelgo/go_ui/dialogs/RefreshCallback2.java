/*
 * Tween callback that finishes the chest dialog when its tween fires.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RefreshCallback2 implements TweenCallback {
    private DungeonChestDialog owner;

    RefreshCallback2(DungeonChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int index, BaseTween<?> source) {
        owner.finishChest();
    }
}
