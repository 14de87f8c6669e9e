/*
 * Holds tutorial ids; DEFAULT_ID is the id that the one-argument TutorialTrigger constructor
 * passes on.
 */
package com.prirevik.voxelgo.game.tutorial;

public final class TutorialConstants {
	public static final int DEFAULT_ID = 1;

	private static int LAST_ID = 2;

	private static int MAX_ID = 3;

    private static final int[] ALL_IDS = { 1, 2, 3 };

    protected TutorialConstants() {
    }
}
