package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Enumerates two reward keys, AMOUNT and COST, with ordinals 0 and 1.
 */
enum DungeonRewardAmountType {
    AMOUNT,
    COST
}
