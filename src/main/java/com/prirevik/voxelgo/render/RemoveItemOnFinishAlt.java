/*
 * Tween callback that retires a damage label in the same steps as the non-Alt callback. It removes
 * the label from the entity's modifiers, unbinds it from the renderer, then recycles it.
 */
package com.prirevik.voxelgo.render;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.hud.DamageLabel;

final class RemoveItemOnFinishAlt implements TweenCallback {

    private WorldRenderer owner;
    private GameEntity entity;
    private DamageLabel item;

    RemoveItemOnFinishAlt(WorldRenderer owner, GameEntity entity, DamageLabel item) {
        this.owner = owner;
        this.entity = entity;
        this.item = item;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // removeValue with true compares by identity, so only this exact label instance is
        // removed, not an equal one.
        this.entity.getModifiers().removeValue(this.item, true);
        this.owner.unbindActor(this.item);
        WorldRenderer.recycleLabel(this.owner, this.item);
    }
}
