/*
 * Holds the three tutorial step constants, 1 to 3, and a private array listing them in that order.
 */
package com.prirevik.voxelgo.game.tutorial;

public final class TutorialPhase {

	public static final int STEP_ONE = 1;
	public static final int STEP_TWO = 2;
	public static final int STEP_THREE = 3;
	
	private static final int[] STEP_VALUES = new int[] {
		STEP_ONE,
		STEP_TWO,
		STEP_THREE
	};
	
	protected TutorialPhase() {
		
	}
	
	
	
}
