/*
 * Pool that makes new Rectangle instances when none are free.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

final class RectanglePool extends Pool<Rectangle> {
    @Override
    protected Rectangle newObject() { return new Rectangle(); }
}
