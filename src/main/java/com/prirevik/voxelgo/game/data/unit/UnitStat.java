package com.prirevik.voxelgo.game.data.unit;

/**
 * Type of stat for a unit def
 */
public enum UnitStat {

    /** How many stars a unit starts with */
    STARTING_STARS,
    /**
     * Groups a unit def under a section heading, with SUB_SECTION nesting below it.
     */
    SECTION,
    SUB_SECTION,

    /** Max hp at base level/stars */
    MAX_HP,

    /**
     * Per-unit base attack damage, read before promotion, prestige and star scaling.
     */
    ATTACK_DAMAGE,
    ENERGY_REGEN_PER_SEC,
    ATTACK_SPEED,
    THREAT_THRESHOLD,
    TIER,
    ROLE,
    STARTING_SKILLS,
    BASIC_SKILL,
    TAGS,
    RACE,
    ASPECT,
    RARITY_SKILLS,
    GEAR_SKILLS,
    COMBAT_SIM,
    PHYSICAL_RESIST, MAGIC_RESIST,

    PRESTIGE_ITEM,

    /** Highest star count the unit can reach */
    STAR_CAP,
    /** Level cap of the unit */
    MAX_LEVEL,
    /** TRUE if the unit is granted at the start */
    GRANTED_AT_START,
    /** TRUE if the unit is unlocked by default */
    UNLOCKED_BY_DEFAULT,
    /** TRUE if the unit cannot be added to the roster */
    HIDDEN_FROM_ROSTER,
    /** TRUE if the summon for unit ascension is free */
    FREE_TO_SUMMON,
    PRIMARY_SKILL,
    ALT_SKILL

}
