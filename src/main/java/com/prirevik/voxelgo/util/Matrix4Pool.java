/*
 * Pool that makes new Matrix4 instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Pool;

final class Matrix4Pool extends Pool<Matrix4> {
    @Override
    protected Matrix4 newObject() { return new Matrix4(); }
}
