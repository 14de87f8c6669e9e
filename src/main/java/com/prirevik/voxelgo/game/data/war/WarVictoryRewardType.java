/*
 * Victory tier reward columns: a rank requirement followed by reward names matched against
 * ResourceType.
 */
package com.prirevik.voxelgo.game.data.war;

enum WarVictoryRewardType {
    MIN_RANK_REQ,
    
    GOLD,
    HERO_XP,
    DIAMONDS,
    WAR_TOKENS,
    GUILD_SCRIP,
    
    EPIC_GEAR_POLISH,
    EPIC_GEAR_SHINE,
    STAMINA
}
