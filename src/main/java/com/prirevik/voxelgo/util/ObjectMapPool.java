/*
 * Pool that makes new, empty ObjectMap instances with wildcard types when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;

final class ObjectMapPool extends Pool<ObjectMap<?, ?>> {
    @Override
    protected ObjectMap<?, ?> newObject() { return new ObjectMap<>(); }
}
