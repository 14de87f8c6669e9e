package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * What WellWindow offers for a dungeon well: nothing, a well to drink from, or a well whose
 * effect is already active.
 */
final class WellMode {
    static final int NONE = 0;
    static final int AVAILABLE = 1;
    static final int ACTIVATED = 2;

    private WellMode() {
    }
}
