/*
 * StoneValueKind is a package-private enum with one constant, STONE_VALUE, naming a stone value.
 */
package com.prirevik.voxelgo.game.data.misc;

enum StoneValueKind {
    STONE_VALUE(0);

    StoneValueKind(int value) {}
}
