package com.prirevik.voxelgo.game.tutorial;

/**
 * Represents valid narrator locations
 *
 *
 */
public enum NarratorLocation {
	/**
	 * The narrator location is parsed by name from narration info, so renaming a constant breaks
	 * existing data.
	 */
	LOWER_LEFT,
	LOWER_RIGHT,
	UPPER_LEFT,
	UPPER_RIGHT,
	MIDDLE_LEFT,
	MIDDLE_RIGHT
}
