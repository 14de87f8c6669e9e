/*
 * Enum with one COST column key; the constructor ignores its int.
 */
package com.prirevik.voxelgo.game.data.arena;

enum ArenaCostColumn {
    COST(0);

    ArenaCostColumn(int value) {}
}
