package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Declares two constants, X then Y, with ordinals 0 and 1.
 */
enum DungeonAxis {
    X,
    Y
}
