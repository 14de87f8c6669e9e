/*
 * A callback handed a Matrix4 transform to apply.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Matrix4;

public abstract interface TransformListener {
	public abstract void applyTransform(Matrix4 transform);
}
