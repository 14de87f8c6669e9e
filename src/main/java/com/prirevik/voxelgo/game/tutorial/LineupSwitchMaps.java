/*
 * Holds a lookup table with one slot per ActionType value, in which only index 50 is set to 1.
 */
package com.prirevik.voxelgo.game.tutorial;

final class LineupSwitchMaps {
    static final int[] lineupIndexMap = new int[ActionType.getValues().length];

    static {
        try {
            int actionType = ActionType.EDIT_LINEUP;
            lineupIndexMap[50] = 1;
        } catch (NoSuchFieldError e) {
        }

    }
}
