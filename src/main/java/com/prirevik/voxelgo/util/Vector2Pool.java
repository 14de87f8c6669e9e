/*
 * Pool that makes new Vector2 instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

final class Vector2Pool extends Pool<Vector2> {
    @Override
    protected Vector2 newObject() { return new Vector2(); }
}
