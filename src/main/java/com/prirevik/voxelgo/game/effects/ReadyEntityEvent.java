/*
 * Pooled entity event that carries two flags, both false when new and after reset; only enabled is
 * exposed.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class ReadyEntityEvent extends EntityEvent<GameEntity> {    
    private boolean ready = false;
    private boolean enabled = false;
    
    public void reset() {
        super.reset();
        this.ready = false;
        this.enabled = false;
    }
    
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
}
