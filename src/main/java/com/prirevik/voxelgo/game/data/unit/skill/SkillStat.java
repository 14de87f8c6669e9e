/*
 * Column keys of the skill sheet; GeneralSkillStats.applyValue has a case for each one and stores
 * it in its own per-ability map.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

public enum SkillStat {
    CATEGORY,
    VISUAL_DURATION,
    DURATION,
    COOLDOWN,
    INIT_COOLDOWN,
    PRIORITY,
    TRIGGER_RANGE,
    SPLASH_RANGE,
    MISC_RANGE,
    DAMAGE_TYPE,
    TAGS,
    PROJECTILE_TYPE,
    ENERGY_GAIN,
    THREAT_GAIN,
    THREAT_RECIPIENT
}
