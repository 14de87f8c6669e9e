package com.prirevik.common.util;

/**
 * App mode constants used in several places in the code
 */
public final class ModeConstants {

    /** Game mode one */
    public static final int MODE_ONE = 1;

    /** Game mode three */
    public static final int MODE_THREE = 3;

    /** Game mode four */
    public static final int MODE_FOUR = 4;

    /** Game mode two */
    private static int defaultMode = 2;

    /** All game modes */
    private static final int[] MODES = { MODE_ONE, 2, MODE_THREE, MODE_FOUR };

    /** Should only deal with static values */
    protected ModeConstants() {
        // nothing
    }
}
