package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Enumerates three dungeon cost keys, with ordinals 0 to 2.
 */
enum DungeonCostType {
    LIGHT_COST_TO_SKIP,
    BATTLE_XP,
    RETREAT_COST
}
