/*
 * Tween callback that makes its actor fully opaque. flushRevealed fires it 0.2 s into a row's
 * flight, so rows created transparent become visible mid-move.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class ChestItemFadeInCallback implements aurelienribon.tweenengine.TweenCallback {
    private OpenChestScreen screen;
    private Actor actor;

    ChestItemFadeInCallback(OpenChestScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        this.actor.getColor().a = 1.0F;
    }
}
