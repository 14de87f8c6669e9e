/*
 * Integer constants for the on and off toggle modes, with on as 1 and off as 2.
 */
package com.prirevik.voxelgo.go_ui;

public final class ToggleModes {
    public static final int on = 1;
    public static final int off = 2;
    private static final int[] modes = new int[] { on, off };
    protected ToggleModes() { }
}
