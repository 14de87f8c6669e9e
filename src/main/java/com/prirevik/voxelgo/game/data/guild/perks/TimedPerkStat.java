/*
 * Four keys for a timed perk: cost, duration, item rewards and a guild level requirement.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum TimedPerkStat {
    COST,
    DURATION,
    ITEM_REWARDS,
    GUILD_LEVEL_REQ
}
