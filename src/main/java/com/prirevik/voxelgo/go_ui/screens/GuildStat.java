/*
 * Stats a guild member row can show; GuildMemberRow.bindMember switches on them.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum GuildStat {
    TEAM_POWER,
    LAST_ACTIVE,
    RANK,
    INFLUENCE_THIS_WEEK,
    INFLUENCE_LAST_WEEK,
    INFLUENCE_LIFETIME,
    DAILY_CHECK_IN,
    GUILD_CONTEST_POINTS,
    TOTAL_POWER,
    TOTAL_SHOP_XP
}
