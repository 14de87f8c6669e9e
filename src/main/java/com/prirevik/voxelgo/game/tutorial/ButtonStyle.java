package com.prirevik.voxelgo.game.tutorial;

/**
 * Where a tutorial arrow sits around its target, as int constants. The values are 1-based:
 * {@code ArrowDirectionMap.CASES} is indexed by value minus one. AUTO is resolved to TOP or BOTTOM
 * before the arrow is placed.
 */
public final class ButtonStyle {
    /** Above the target, or below it where above would pass the top of the screen. */
    public static final int AUTO = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;
    public static final int RIGHT = 4;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    /** Styles of their own for a small arrow and a confirm button's arrow; no direction case. */
    public static final int COMPACT = 7;
    public static final int CONFIRM = 8;

    private static final int[] ALL = { AUTO, TOP, BOTTOM, RIGHT, LEFT, CENTER, COMPACT, CONFIRM };

    private ButtonStyle() {
    }

    /**
     * The directions in order; callers share this array and must not modify it.
     */
    public static int[] values() {
        return ALL;
    }
}
