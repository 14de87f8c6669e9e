/*
 * Names each ranking list by guild or player scope and ranked statistic.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum RankingListType {
    GUILD_TOTAL_POWER,
    PLAYER_TOTAL_POWER,
    GUILD_TEAM_POWER,
    PLAYER_TEAM_POWER,
    GUILD_TOTAL_STARS,
    PLAYER_TOTAL_STARS,
    PLAYER_DUNGEON_DEPTH,
    PLAYER_COSMETIC_POINTS,
    PLAYER_HERO_STAMPS,
    PLAYER_ASCENDED_HEROES
}
