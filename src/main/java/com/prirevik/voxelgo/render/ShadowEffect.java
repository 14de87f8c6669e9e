/*
 * Keeps a shadow renderable at its entity's position and scale. The constructor runs one update so
 * the shadow is placed from the start, and once a fade has begun, the blend opacity follows the
 * tint's alpha.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.objects.GameEntity;

public final class ShadowEffect extends ShadowRenderable {
    public ShadowEffect(WorldRenderer owner, GameEntity unit, ShadowData shadowData, Texture texture, String name) {
        super(owner, unit, shadowData, texture, name);
        this.update(0.0F, 0.0F);
    }

    @Override
    public final void update(float delta, float alpha) {
        super.updateTransform(this.entity.getPosition(), this.entity.getScale());
        if(super.fadeStarted) {
            ((BlendingAttribute)this.renderable.material.get(BlendingAttribute.Type)).opacity = this.tint.a;
        }

    }
}
