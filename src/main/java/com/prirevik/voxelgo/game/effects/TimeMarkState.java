package com.prirevik.voxelgo.game.effects;

/**
 * Pooled state holding a wall-clock timestamp in milliseconds.
 */
public class TimeMarkState extends BaseEffect {
    private long timestamp;

    @Override
    public void reset() {
        this.timestamp = 0;
    }

    /** Sets a timestamp to the current time */
    public final void markNow() {
        this.timestamp = System.currentTimeMillis();
    }
}
