/*
 * Pooled entity event that carries a duration, read through getDuration and zeroed on reset so a
 * reused instance starts with none.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class TimedEntityEvent extends EntityEvent<GameEntity> {
    private float duration;
    
    public final float getDuration() {
        return this.duration;
    }
    
    public final void setDuration(final float duration) {
        this.duration = duration;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.duration = 0.0f;
    }
}
