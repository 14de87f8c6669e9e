/*
 * Tween callback that spawns a crafting-flash particle effect over a gear slot when the equip
 * animation reaches it, adding the effect to the stage of the screen's overlay table.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.widgets.GearSlot;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;

// VGO
final class CraftingFlashCallback implements TweenCallback {
    private  EquipAnimationCallback owner;
    private  Vector2 targetPosition;
    private  GearSlot targetWidget;

    CraftingFlashCallback(EquipAnimationCallback equipAnimationCallback, Vector2 vector2, GearSlot gearSlot) {
        this.owner = equipAnimationCallback;
        this.targetPosition = vector2;
        this.targetWidget = gearSlot;
    }

    @Override
    public final void onEvent(int n, BaseTween<?> source) {
        final ParticleEffectContainer particleEffect = new ParticleEffectContainer(EffectAtlas.Crafting_Flash);
        // The stored position is the slot's local origin, its lower-left corner, in stage
        // coordinates, so half the width and height are added: a 64x64 slot at (100, 200) gives
        // (132, 232).
        particleEffect.setPosition(this.targetPosition.x + (this.targetWidget.getWidth() / 2.0f), this.targetPosition.y + (this.targetWidget.getHeight() / 2.0f));
        particleEffect.layout();
        this.owner.outer.screen.overlayTable.getStage().addActor(particleEffect);
    }
}
