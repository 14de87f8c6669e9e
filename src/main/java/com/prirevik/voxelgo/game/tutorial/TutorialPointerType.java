package com.prirevik.voxelgo.game.tutorial;

/**
 * Represents the type of pointer in a narrator
 *
 *
 */
public enum TutorialPointerType {
	/**
	 * Pointer kind shown with a narrator.
	 */
	QUEST,
	FINGER,
    NOTIF_BADGE
}
