/*
 * Tween callback that refreshes a reward row as it starts flying into the grid. flushRevealed runs
 * it first in each row's sequence, and actors of other types are left untouched.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class ItemActivateCallback implements aurelienribon.tweenengine.TweenCallback {
    private OpenChestScreen screen;
    private Actor actor;

    ItemActivateCallback(OpenChestScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        Actor target = this.actor;
        if(target instanceof RewardRowWidget) {
            ((RewardRowWidget)target).refresh();
        }

    }
}
