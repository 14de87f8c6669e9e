/*
 * Game-entity event that adds a Vector3 position and an owner entity. BuffAttachment, BuffTimer
 * and other subclasses clear both through super.reset().
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class LocatedState extends EntityEvent<GameEntity> {
    private Vector3 position;
    private GameEntity owner;

    public final GameEntity getOwnerEntity() {
        return this.owner;
    }

    public final void setOwner(GameEntity newOwner) {
        this.owner = newOwner;
    }

    @Override
    public void reset() {
        super.reset();
        // The position reference is only dropped here. It is not handed to GdxPools the way
        // CommonState frees its origin.
        this.position = null;
        this.owner = null;
    }
}
