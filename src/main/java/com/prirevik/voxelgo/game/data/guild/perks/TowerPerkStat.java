/*
 * Four tower perk keys: required guild level, cost, and middle tower attack and HP buffs.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum TowerPerkStat {
    REQUIRED_GUILD_LEVEL,
    COST,
    MIDDLE_TOWER_ATTACK_BUFF,
    MIDDLE_TOWER_HP_BUFF
}
