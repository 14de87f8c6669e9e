/*
 * Pool that makes new, empty FloatArray instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool;

final class FloatArrayPool extends Pool<FloatArray> {
    @Override
    protected FloatArray newObject() { return new FloatArray(); }
}
