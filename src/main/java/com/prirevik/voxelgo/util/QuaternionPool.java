/*
 * Pool that makes new Quaternion instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.utils.Pool;

final class QuaternionPool extends Pool<Quaternion> {
    @Override
    protected Quaternion newObject() { return new Quaternion(); }
}
