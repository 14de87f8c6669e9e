/*
 * Pool that creates a new empty TrailPoint whenever it has none free to hand out.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.utils.Pool;

final class LinePointPool extends Pool {
	protected final Object newObject() {
		return new TrailPoint();
	}
}
