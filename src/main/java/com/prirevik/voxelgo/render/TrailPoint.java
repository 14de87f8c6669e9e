/*
 * A poolable point with a position and remaining life, -1 until set; reset zeroes only the
 * position, so lifeLeft keeps its last value until set again.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public final class TrailPoint implements Pool.Poolable {
	public Vector3 position = new Vector3();
	public float lifeLeft = -1.0F;

	public final void reset() {
		this.position.setZero();
	}

	public final TrailPoint set(float x, float y, float z, float life) {
		this.position.set(x, y, z);
		this.lifeLeft = life;
		return this;
	}

	public final String toString() {
		return this.position + "- lifeLeft=" + this.lifeLeft;
	}
}
