package com.prirevik.voxelgo.simulation2;

/**
 * A task that advances by the elapsed simulation time on each update.
 */
public interface Updatable {

    /** Advances by deltaMs milliseconds of simulation time. */
    void update(long deltaMs);
}
