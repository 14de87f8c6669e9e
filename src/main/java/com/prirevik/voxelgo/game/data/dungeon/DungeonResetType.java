package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Enumerates three dungeon reset keys, with ordinals 0 to 2.
 */
enum DungeonResetType {
    TORCHES_ON_RESET,
    XP_TO_NEXT_LEVEL,
    REQUIRED_TEAM_LEVEL
}
