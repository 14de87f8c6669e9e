package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.hud.PooledRect;

/**
 * Creates PooledRect instances on demand for its pool.
 */
final class ExternalObjectPool extends Pool<PooledRect> {
    @Override
    protected PooledRect newObject() { return new PooledRect(); }
}
