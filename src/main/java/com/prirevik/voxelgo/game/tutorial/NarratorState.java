package com.prirevik.voxelgo.game.tutorial;

/**
 * Represents valid narrator states
 *
 *
 */
public enum NarratorState {
	/**
	 * TAP_TO_CONTINUE is the only state that buildNarration treats differently.
	 */
	NORMAL,
	TAP_TO_CONTINUE,
	DEEMPHASISED
}
