package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.hud.BoundsRect;

/**
 * Creates BoundsRect instances on demand for its pool.
 */
final class ExternalObjectPool extends Pool<BoundsRect> {
    @Override
    protected BoundsRect newObject() { return new BoundsRect(); }
}
