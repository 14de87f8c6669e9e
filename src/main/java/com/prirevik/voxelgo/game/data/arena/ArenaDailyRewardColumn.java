/*
 * Daily reward columns; their declaration order sets the order in which they are flushed.
 */
package com.prirevik.voxelgo.game.data.arena;

public enum ArenaDailyRewardColumn {
    TIER,
    DIVISION,
    MIN_POS,
    MAX_POS,
    DIAMONDS,
    GOLD,
    XP_RESOURCE,
    FIGHT_TOKENS
}
