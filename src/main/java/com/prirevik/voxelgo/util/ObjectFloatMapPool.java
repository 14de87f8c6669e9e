/*
 * Pool that makes new, empty ObjectFloatMap instances with wildcard key type when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Pool;

final class ObjectFloatMapPool extends Pool<ObjectFloatMap<?>> {
    @Override
    protected ObjectFloatMap<?> newObject() {
        return new ObjectFloatMap<>();
    }
}
