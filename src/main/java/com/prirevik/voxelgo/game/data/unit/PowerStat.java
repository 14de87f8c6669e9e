/*
 * Enum with a single constant, POWER, whose constructor takes an int.
 */
package com.prirevik.voxelgo.game.data.unit;

enum PowerStat {
    POWER(0);

    PowerStat(int value) {
    }
}
