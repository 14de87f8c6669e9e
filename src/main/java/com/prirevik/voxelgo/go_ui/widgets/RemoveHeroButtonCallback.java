/*
 * Tween callback that detaches its given slot from its parent when fired. CraftClickListener uses
 * it to drop each flying ingredient shadow after its 0.5s move.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RemoveHeroButtonCallback implements TweenCallback {
    private CraftPanel panel;
    private ItemSlot2 heroButton;

    RemoveHeroButtonCallback(CraftPanel panel, ItemSlot2 heroButton) {
        this.panel = panel;
        this.heroButton = heroButton;
    }

    @Override
    public final void onEvent(int arg0, BaseTween<?> source) {
        heroButton.remove();
    }
}
