/*
 * Enum with a single constant, EXP, whose constructor takes an int.
 */
package com.prirevik.voxelgo.game.data.unit;

enum ExpType {
    EXP(0);

    ExpType(int value) {
    }
}
