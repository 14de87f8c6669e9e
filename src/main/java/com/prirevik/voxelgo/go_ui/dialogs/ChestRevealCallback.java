/*
 * Tween callback that changes the chest image to its opened drawable and starts the chest-tapped
 * particle effect on the reward stack.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;

final class ChestRevealCallback implements TweenCallback {
    private DungeonChestDialog screen;

    ChestRevealCallback(DungeonChestDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int index, BaseTween<?> source) {
        screen.chestImage.setDrawable(screen.skin.getDrawable(screen.getOpenChestDrawable()));
        // The new effect is stored on the dialog and also added to the reward stack, so the dialog
        // can reach it later.
        screen.effect = new ParticleEffectContainer(EffectAtlas.Chest_tapped, false);
        screen.rewardStack.add(screen.effect);
    }
}
