package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * A render item that a ray can pick: it writes its world-space bounds into the given box.
 */
public interface PickableRenderable {
    void getBoundingBox(BoundingBox bounds);
}
