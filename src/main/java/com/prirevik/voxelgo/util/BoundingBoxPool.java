/*
 * Pool that makes new BoundingBox instances when it has none free to reuse.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Pool;

final class BoundingBoxPool extends Pool<BoundingBox> {
    @Override
    protected BoundingBox newObject() { return new BoundingBox(); }
}
