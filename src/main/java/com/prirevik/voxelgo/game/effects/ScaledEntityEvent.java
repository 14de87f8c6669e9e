/*
 * Pooled entity event that carries a scale, set back to zero on reset so a reused instance starts
 * unscaled.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class ScaledEntityEvent extends EntityEvent<GameEntity> {
    
    private float scale;
    
    public final void setScale(final float scale) {
        this.scale = scale;
    }

    @Override
    public void reset() {
        super.reset();
        this.scale = 0.0f;
    }
}
