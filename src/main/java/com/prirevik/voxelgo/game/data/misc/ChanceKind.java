/*
 * ChanceKind is a package-private enum with one constant, CHANCE, naming a chance value.
 */
package com.prirevik.voxelgo.game.data.misc;

enum ChanceKind {
    CHANCE(0);

    ChanceKind(int value) {}
}
