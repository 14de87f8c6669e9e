/*
 * SightKind is a package-private enum with one constant, SIGHT, naming a sight value.
 */
package com.prirevik.voxelgo.game.data.misc;

enum SightKind {
    SIGHT(0);

    SightKind(int value) {}
}
