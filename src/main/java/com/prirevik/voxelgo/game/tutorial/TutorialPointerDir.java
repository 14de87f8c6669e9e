package com.prirevik.voxelgo.game.tutorial;

/**
 * Represents the type of pointer (where the arrows come from) in a narrator
 *
 *
 */
public enum TutorialPointerDir {
	/**
	 * Pointer direction; AUTO is listed apart from the fixed directions.
	 */
	AUTO,
	DOWN,
	UP,
	LEFT,
	RIGHT,
    DOWN_LOW

}
