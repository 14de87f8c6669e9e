package com.prirevik.voxelgo.simulation;

/**
 * Listener for things that need to happen on every tick.
 */
public interface TickListener {
    /**
     * Called once per tick, after the world has been updated by tickSize milliseconds.
     */
    void onTick(long tickSize);
    /**
     * Called at most once per advance call, when the end tick is passed.
     */
    void onStop();
}
