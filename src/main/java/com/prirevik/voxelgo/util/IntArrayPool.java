/*
 * Pool that makes new, empty IntArray instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;

final class IntArrayPool extends Pool<IntArray> {
    @Override
    protected IntArray newObject() { return new IntArray(); }
}
