package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.Pools;

/**
 * Internal per-thread state object for pool management,
 * with a counter that starts at 1.
 */
final class PoolState {
    
    Pools.State state;
    long nextId;

    PoolState() {
        this.state = new Pools.State();
        // Starts at 1, so 0 is never issued as an id by this counter.
        this.nextId = 1L;
    }
}
