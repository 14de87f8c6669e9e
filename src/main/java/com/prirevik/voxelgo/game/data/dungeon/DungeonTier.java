package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Seven ordered tiers, where each ordinal is one less than its tier number.
 */
enum DungeonTier {
    TIER_1,
    TIER_2,
    TIER_3,
    TIER_4,
    TIER_5,
    TIER_6,
    TIER_7
}
