/*
 * Package-private enum naming eleven combat perk keys: a required guild level, a cost, and three
 * stats each under mitigation, suppression and fortification.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum CombatPerkStat {
    REQUIRED_GUILD_LEVEL,
    COST,
    MITIGATION_FINESSE,
    MITIGATION_FURY,
    MITIGATION_FOCUS,
    SUPPRESSION_STAMINA,
    SUPPRESSION_HP,
    SUPPRESSION_ENERGY,
    FORTIFICATION_ENERGY,
    FORTIFICATION_DAMAGE,
    FORTIFICATION_REGEN
}
