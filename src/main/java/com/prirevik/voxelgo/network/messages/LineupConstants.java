/*
 * Holds the lineup slot numbers 1, 2 and 3, and getValues hands out a fresh copy so callers cannot
 * change the shared array.
 */
package com.prirevik.voxelgo.network.messages;

public final class LineupConstants {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    private static final int[] VALUES;

    static {
        VALUES = new int[]{1, 2, 3};
        LineupConstants.getValues();
    }

    public static int[] getValues() {
        return (int[])VALUES.clone();
    }

    protected LineupConstants() {
    }
}
