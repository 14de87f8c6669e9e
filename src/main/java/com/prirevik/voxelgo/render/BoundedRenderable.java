/*
 * A render item that can write its extent into a bounding box it is given.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.collision.BoundingBox;

public abstract interface BoundedRenderable extends RenderItem {
	public abstract void updateBounds(BoundingBox bounds);
}
