/*
 * Holds one zero-filled slot per ActionType value; no entry is ever set.
 */
package com.prirevik.voxelgo.game.tutorial;

final class UnlockHeroSwitchMaps {
    static final int[] stepIndexMap = new int[ActionType.getValues().length];
}
