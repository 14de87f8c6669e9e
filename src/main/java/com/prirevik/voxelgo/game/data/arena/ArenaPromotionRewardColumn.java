/*
 * Promotion reward columns; their declaration order sets the flush order.
 */
package com.prirevik.voxelgo.game.data.arena;

public enum ArenaPromotionRewardColumn {
    TIER,
    DIVISION,
    DIAMONDS,
    GOLD,
    XP_RESOURCE,
    FIGHT_TOKENS
}
