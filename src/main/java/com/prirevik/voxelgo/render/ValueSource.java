/*
 * Supplies a minimum and maximum value along with UV scale, UV wrap and speed settings.
 */
package com.prirevik.voxelgo.render;

public abstract interface ValueSource {
	public abstract float getMinValue();

	public abstract float getMaxValue();

	public abstract float getUvScale();

	public abstract float getUvWrap();

	public abstract float getSpeed();
}
