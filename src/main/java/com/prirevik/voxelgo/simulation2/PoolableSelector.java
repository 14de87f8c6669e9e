package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.Pools;

/**
 * Abstract base class for pool-managed target selectors.
 * Provides lifecycle management for pooled filter/picker instances.
 */
public abstract class PoolableSelector<Type> {

    private boolean inUse;

    /**
     * Retrieves a selector from the object pool.
     * 
     * @param clazz the selector class to instantiate
     * @return a pool-managed instance of the selector
     */
    @SuppressWarnings("unchecked")
    public static <T extends PoolableSelector<?>> T obtainFromPool(Class<T> clazz) {
        // Pools are keyed by the per-thread pool state, so an instance should be freed on the
        // thread that obtained it.
        T instance = (T) SimulationFactory.getPoolState().obtain(clazz);
        // Marked in use so that the selector helpers release it after a single query.
        instance.setInUse(true);
        return instance;
    }

    /**
     * Releases this selector back to the object pool.
     */
    public void release() {
        // This frees the instance but leaves inUse untouched; callers check isInUse before calling
        // release.
        SimulationFactory.getPoolState().free(this);
    }

    /**
     * Sets whether this selector is currently in use.
     */
    @SuppressWarnings("unchecked")
    public final Type setInUse(boolean active) {
        this.inUse = active;
        // Returns this instance cast to Type so that calls can be chained.
        return (Type) this;
    }

    /**
     * Returns whether this selector is currently in use.
     */
    public final boolean isInUse() {
        return inUse;
    }
}
