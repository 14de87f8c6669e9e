/*
 * Integer constants for how the unit picker matches items, with BY_NAME as the only mode.
 */
package com.prirevik.voxelgo.debug.panel;

final class FilterMode
{
	public static final int BY_NAME = 1;
	
	private static final int[] intValues = new int[] { BY_NAME };
	/**
	 * Returns a copy so callers cannot change the shared array.
	 */
	public static int[] values() { return (int[])intValues.clone(); }
}
