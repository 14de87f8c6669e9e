/*
 * Holds the slot constants 1, 2 and 3 and a private array of the same values.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class SlotIndex {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    private static final int[] VALUES = {1, 2, 3};

    protected SlotIndex() {
    }
}
