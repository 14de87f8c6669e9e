/*
 * Pooled targeted event that carries a delay, which reset zeroes so a reused instance starts with
 * no delay.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class DelayActionEvent extends TargetedState<GameEntity, GameEntity> {
    private float delay;
    
    public DelayActionEvent() {
        super(false);
    }
    
    @Override
    public void reset() {
        super.reset();
        this.delay = 0.0f;
    }
    
    public final void setDelay(float delay) {
        this.delay = delay;
    }
}
