/*
 * Pool that makes new, empty LibGDX Array instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

final class ArrayPool extends Pool<Array<?>> {
    @Override
    @SuppressWarnings("rawtypes")
    protected Array newObject() { return new Array<>(); }
}
