/*
 * Game-entity event carrying a long timestamp, zeroed by reset() after the base state.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class TimestampState extends EntityEvent<GameEntity> {

    private long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Stores the value as given. No clock is read here.
     */
    public final void setTimestamp(long timeout) {
        this.timestamp = timeout;
    }

    @Override
    public void reset() {
        super.reset();
        this.timestamp = 0;
    }

}
