/*
 * Base of every bus event: it remembers the pool it came from and hands itself back on release.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;

public abstract class PooledEvent implements Poolable {
    private Pool pool;

    public abstract Object getOwner();
    
    public final void setPool(final Pool pool) {
        this.pool = pool;
    }
    
    public final void release() {
        if (this.pool != null) {
            this.pool.free(this);
            // Clearing the pool makes a second release do nothing, so the event is not freed
            // twice.
            this.pool = null;
        }
    }
}
