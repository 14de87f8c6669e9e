/*
 * Holds three int state codes, 1 to 3, plus a private array listing the same values in order.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public final class StateConstants
{
    public static final int STATE_A = 1;
    public static final int STATE_B = 2;
    public static final int STATE_C = 3;
    private static final int[] STATE_VALUES;
    
    static {
        STATE_VALUES = new int[] { 1, 2, 3 };
    }
    
    protected StateConstants() {
    }
}
