/*
 * Four value perk keys: required guild level, cost, and two value entries, VALUE and VALUE_V2.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum ValuePerkStat {
    REQUIRED_GUILD_LEVEL,
    COST,
    VALUE,
    VALUE_V2
}
