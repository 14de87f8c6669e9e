/*
 * GearValueKind is a package-private enum with one constant, VALUE, naming a gear value.
 */
package com.prirevik.voxelgo.game.data.misc;

enum GearValueKind {
    VALUE(0);

    GearValueKind(int value) {}
}
