package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;

/**
 * Internal per-thread state object for pool management,
 * with a counter that starts at 1.
 */
final class PoolState {
    
    /** This thread's pools, one per type, made on first use like libGDX's Pools (at most 100 free objects). */
    private final ObjectMap<Class, Pool> typePools = new ObjectMap<>();
    long nextId;

    PoolState() {
        // Starts at 1, so 0 is never issued as an id by this counter.
        this.nextId = 1L;
    }

    /** Returns this thread's pool for the type, creating it if needed. */
    <T> Pool<T> get(Class<T> type) {
        Pool<T> pool = typePools.get(type);
        if (pool == null) {
            pool = new ReflectionPool<>(type, 4, 100);
            typePools.put(type, pool);
        }
        return pool;
    }

    /** Obtains an object of the type from this thread's pool. */
    <T> T obtain(Class<T> type) {
        return get(type).obtain();
    }

    /** Returns the object to this thread's pool for its class. */
    void free(Object object) {
        Pool pool = typePools.get(object.getClass());
        if (pool == null) {
            return; // Ignore freeing an object that was never retained.
        }
        pool.free(object);
    }
}
