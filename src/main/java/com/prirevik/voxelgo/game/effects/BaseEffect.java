/*
 * Base for ownerless events; the final getOwner always returns null.
 */
package com.prirevik.voxelgo.game.effects;

public abstract class BaseEffect extends PooledEvent {

    @Override
    public final Object getOwner() {
        return null;
    }

}
