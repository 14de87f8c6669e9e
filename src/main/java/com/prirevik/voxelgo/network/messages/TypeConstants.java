/*
 * Defines three int type codes and hands out a fresh copy of them on each call, so a caller may
 * change the returned array without altering the stored one.
 */
package com.prirevik.voxelgo.network.messages;

public final class TypeConstants {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private static final int[] valueArray;
    static {
        valueArray = new int [] {
            TYPE_ONE, TYPE_TWO, TYPE_THREE
        };
        getValues();
    }

    public static int[] getValues() { return valueArray.clone(); }

    protected TypeConstants() {}
}
