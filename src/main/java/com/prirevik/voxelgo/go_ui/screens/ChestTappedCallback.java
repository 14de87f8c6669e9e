/*
 * Tween callback that opens the chest. It swaps the chest image to the opened icon, adds the
 * tapped particle effect to the glow stack and starts the reveal chain; startIdleGlow schedules
 * it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;

final class ChestTappedCallback implements aurelienribon.tweenengine.TweenCallback {
    private OpenChestScreen screen;

    ChestTappedCallback(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        this.screen.itemImage.setDrawable(this.screen.skin.getDrawable(this.screen.getOpenedChestIconPath()));
        // The effect is kept on the screen so that revealNext can hide it after the last drop.
        this.screen.tappedGlow = new ParticleEffectContainer(EffectAtlas.Chest_tapped, false);
        this.screen.glowStack.add(this.screen.tappedGlow);
        this.screen.revealNext();
    }
}
