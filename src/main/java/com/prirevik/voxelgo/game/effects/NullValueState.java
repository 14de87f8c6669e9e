/*
 * Pooled event that always reports a null owner and has nothing to reset.
 */
package com.prirevik.voxelgo.game.effects;

public class NullValueState extends PooledEvent {

    @Override
    public final Object getOwner() {
        return null;
    }

    @Override
    public void reset() {
    }
}
