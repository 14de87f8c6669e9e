/*
 * Pooled entity event with visibility and active flags, both true when built and again after
 * reset.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class VisibleEntityEvent extends EntityEvent<GameEntity> {    
    private boolean visible;
    private boolean active;
    
    public VisibleEntityEvent() {
        this.visible = true;
        this.active = true;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.visible = true;
        this.active = true;
    }    
    
    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Only stores the flag that isVisible returns; it does not draw or show anything itself.
     */
    public final void show(final boolean visible) {
        this.visible = visible;
    }
    
    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(final boolean active) {
        this.active = active;
    }
    
}
