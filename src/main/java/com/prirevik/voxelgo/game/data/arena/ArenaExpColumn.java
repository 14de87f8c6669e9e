/*
 * Enum with one EXP column key; the constructor ignores its int.
 */
package com.prirevik.voxelgo.game.data.arena;

enum ArenaExpColumn {
    EXP(0);

    ArenaExpColumn(int value) {}
}
