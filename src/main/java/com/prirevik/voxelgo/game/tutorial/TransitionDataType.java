package com.prirevik.voxelgo.game.tutorial;

/**
 * Additional data that can be provided when a state transition occurs
 *
 *
 */
public enum TransitionDataType {
	/**
	 * Keys of the additional-data map passed to onTransition.
	 */
	SCREEN,
	WINDOW,
	EVENT,
	OLD_VALUE,
	NEW_VALUE,
	TYPE,
	UNIT,
	ID
}
