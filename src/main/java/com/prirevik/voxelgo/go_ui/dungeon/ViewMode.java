/*
 * Integer codes for the forge screen's display modes, which GearPanel.refresh compares.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

final class ViewMode {
    public static final int GEAR = 1;
    public static final int EPIC = 2;
    private static final int[] VALUES = {1, 2};

    protected ViewMode() {}
}
