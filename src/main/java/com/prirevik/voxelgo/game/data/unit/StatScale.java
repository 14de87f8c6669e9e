/*
 * Holds a mutable multiplier, starting at 1.0, which UnitStatCalculator applies to each equipment
 * stat.
 */
package com.prirevik.voxelgo.game.data.unit;

public final class StatScale {

    float scale = 1.0f;

    StatScale() {
    }
}
