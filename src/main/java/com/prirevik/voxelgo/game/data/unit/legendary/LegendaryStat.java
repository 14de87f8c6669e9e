/*
 * Twelve keys naming legendary stat columns, from capacity through stone and shard costs.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

enum LegendaryStat {
    CAPACITY,
    LEVEL_REQ,
    ATTACK_BONUS,
    HEALTH_BONUS,
    ASPECT_BONUS,
    PURPLE_MIN,
    PURPLE_MAX,
    BLUE_BONUS,
    RED_BONUS,
    PURPLE_BONUS,
    STONE_COST,
    SHARD_COST
}
