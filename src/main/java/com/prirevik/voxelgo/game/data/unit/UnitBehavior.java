/*
 * Enum with a single constant, BEHAVIOR, whose constructor takes an int.
 */
package com.prirevik.voxelgo.game.data.unit;

public enum UnitBehavior {

    BEHAVIOR(0);

    UnitBehavior(int value) {
    }
}
