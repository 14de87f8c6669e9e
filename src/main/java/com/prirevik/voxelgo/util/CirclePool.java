/*
 * Pool that makes new Circle instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Pool;

final class CirclePool extends Pool<Circle> {
    @Override
    protected Circle newObject() { return new Circle(); }
}
