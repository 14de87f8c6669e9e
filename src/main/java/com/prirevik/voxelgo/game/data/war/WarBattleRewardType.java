/*
 * Battle tier reward columns: a rank requirement, resource amounts, shard quantity and shard type.
 */
package com.prirevik.voxelgo.game.data.war;

enum WarBattleRewardType {
    MIN_RANK_REQ,
    
    GOLD,
    HERO_XP,
    DIAMONDS,
    WAR_TOKENS,
    GUILD_SCRIP,
    SHARD_QUANTITY,
    SHARD_TYPE,
}
