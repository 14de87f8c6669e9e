/*
 * Pooled event about one game entity, which getOwner returns, so EventBus routes it to listeners
 * registered for that entity.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class EntityEvent<EntityType extends GameEntity> extends PooledEvent {
    private EntityType entity;
    
    public final EntityType getEntity() {
        return this.entity;
    }

    public final void setEntity(final EntityType entity) {
        this.entity = entity;
    }

    @Override
    public final Object getOwner() {
        return this.entity;
    }

    @Override
    public void reset() {
        // Dropped on reset so a pooled instance keeps no reference to its last entity.
        this.entity = null;
    }    
}
