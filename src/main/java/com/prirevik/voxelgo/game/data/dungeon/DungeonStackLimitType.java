package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Enumerates a stack limit key followed by two axis keys.
 */
enum DungeonStackLimitType {
    MAX_STACKS,
    X,
    Y
}
