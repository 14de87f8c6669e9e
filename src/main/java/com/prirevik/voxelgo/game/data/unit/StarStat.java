/*
 * Enum with a single constant, STAR_SCALAR, whose constructor takes an int.
 */
package com.prirevik.voxelgo.game.data.unit;

enum StarStat {
    STAR_SCALAR(0);

    StarStat(int value) {
    }
}
