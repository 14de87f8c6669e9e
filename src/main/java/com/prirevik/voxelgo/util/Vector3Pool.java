/*
 * Pool that makes new Vector3 instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

final class Vector3Pool extends Pool<Vector3> {
    @Override
    protected Vector3 newObject() { return new Vector3(); }
}
