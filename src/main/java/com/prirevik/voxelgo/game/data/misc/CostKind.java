/*
 * CostKind is a package-private enum with one constant, COST, naming a cost value.
 */
package com.prirevik.voxelgo.game.data.misc;

enum CostKind {
    COST(0);

    CostKind(int value) {}
}
