package com.prirevik.voxelgo.simulation2;

/**
 * Thread-local singleton for pool state.
 */
final class PoolStateThreadLocal extends ThreadLocal<PoolState> {
    @Override
    protected final PoolState initialValue() {
        // Each thread lazily gets its own PoolState on first use.
        return new PoolState();
    }
}
