/*
 * Base class for pooled tasks that act on a target across updates. A task is started, then updated
 * with elapsed time until a subclass calls finish. Ownership is shared through retain and release,
 * and when the count drops to zero the task returns itself to the pool given by setPool. That
 * pool's free calls reset, which clears the shared flags and then the subclass state.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.game.objects.BuffTarget;

/**
 * Poolable, reference-counted task that updates a target object over time.
 */
public abstract class SimulationTask<T extends BuffTarget> implements Poolable {

    public T target;
    private long timestamp;
    protected boolean completed = false;
    private boolean started = false;
    /**
     * After finish, holds the leftover time passed in, such as how far a timed task overshot its
     * end.
     */
    protected long elapsed = 0;
    protected int refCount = 0;
    protected boolean recyclable = true;
    private Pool pool;
    private boolean removeOnFinish = true;
    private boolean detached = false;

    public SimulationTask() {}

    public SimulationTask(T target) {
        this.target = target;
    }

    public void onAttach() {}

    public void onDetach() {}

    public abstract void update(long dt);

    protected abstract void clearState();

    /**
     * Leaves timestamp, pool and removeOnFinish untouched, so a reused task keeps them until they
     * are set again.
     */
    @Override
    public void reset() {
        completed = false;
        started = false;
        recyclable = true;
        detached = false;
        elapsed = 0;
        refCount = 0;
        target = null;
        clearState();
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final boolean isStarted() {
        return started;
    }

    public final long getElapsed() {
        return elapsed;
    }

    protected void finish(long withDelta) {
        completed = true;
        started = false;
        elapsed = withDelta;
    }

    public void start() {
        started = true;
    }

    public final void setPool(Pool pool) {
        this.pool = pool;
    }

    /**
     * Clearing the pool after returning the task makes a second free do nothing, and a task with
     * no pool is not returned anywhere.
     */
    public void free() {
        if (pool != null) {
            pool.free(this);
            pool = null;
        }
    }

    public final void retain() {
        refCount++;
        DebugUtil.check();
    }

    /**
     * Frees at zero or below, so a task that was never retained is freed by its first release.
     */
    public final void release() {
        refCount--;
        DebugUtil.check();
        if (refCount <= 0) {
            free();
        }
    }

    public final SimulationTask<T> setRecyclable(boolean isRecyclable) {
        this.recyclable = isRecyclable;
        return this;
    }

    public boolean isRecyclable() {
        return this.recyclable;
    }
    
    public final SimulationTask<T> disableRemoveOnFinish(boolean recycle) {
        this.removeOnFinish = false;
        return this;
    }

    public final boolean isDetached() {
        return this.detached;
    }

    public final SimulationTask<T> markDetached(boolean detached) {
        this.detached = true;
        return this;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
