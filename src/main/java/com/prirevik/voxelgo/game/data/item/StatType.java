/*
 * Enumerates item and combat stats and sorts them into overlapping groups: a public set of combat
 * stats, a private set of stats shown as percentages, and a switch that marks which stats hold
 * whole numbers. A stat can belong to several groups at once. SPEED, for example, is a combat
 * stat, a percent stat and integer-valued.
 */
package com.prirevik.voxelgo.game.data.item;

import java.util.EnumSet;
import java.util.Set;

public enum StatType {
    CATEGORY,
    RARITY,
    REQUIRED_LEVEL,
    VEND_VALUE,
    GOLD_PRICE,
    DIAMOND_PRICE,
    DIAMOND_VALUE,
    TOKEN_PRICE,
    EXP_GIVEN,
    CONTENT_UPDATE,
    ATTACK_SPEED,
    GS_DIAMOND_STOCKING_COST,
    GS_INFLUENCE_STOCKING_COST,
    GS_SCRIP_VALUE,
    GS_XP_VALUE,
    GS_SCRIP_PRICE,
    ATTACK_DAMAGE,
    MAX_HP,
    HP_REGEN,
    MAX_ENERGY,
    ENERGY_REGEN_PER_SEC,
    ENERGY_REGEN_PER_STAGE,
    THREAT_THRESHOLD,
    CRIT,
    LIFE_STEAL_RATING,
    ENERGY_WHEN_ATTACKED,
    SPEED,
    MOVEMENT_SPEED_MODIFIER,
    ATTACK_SPEED_MODIFIER,
    MAGIC_RESIST,
    PHYSICAL_RESIST,
    ;

    /**
     * values() builds a fresh array on each call, so it is built once here and handed out by
     * getValues. Every caller shares this one array, so writing into it changes what all later
     * callers see.
     */
    private static StatType[] CACHED_VALUES = values();

    public static final Set<StatType> COMBAT_STATS = EnumSet.of(
        ATTACK_DAMAGE,
        MAX_HP,
        MAX_ENERGY,

        ENERGY_REGEN_PER_SEC,
        ATTACK_SPEED,
        SPEED,
        ATTACK_SPEED_MODIFIER,
        MOVEMENT_SPEED_MODIFIER,
        LIFE_STEAL_RATING,
        ENERGY_WHEN_ATTACKED,
        CRIT,
        ENERGY_REGEN_PER_STAGE,

        MAGIC_RESIST,
        PHYSICAL_RESIST
        );

    private static Set<StatType> PERCENT_STATS = EnumSet.of(
        ATTACK_SPEED_MODIFIER,
        MOVEMENT_SPEED_MODIFIER,
        SPEED,
        LIFE_STEAL_RATING
        );

    public static StatType[] getValues() {
        return CACHED_VALUES;
    }

    public final boolean isPercent() {
        return PERCENT_STATS.contains(this);
    }

    /**
     * Lists the whole-number stats by hand and returns false for the rest through the default
     * branch. A new constant therefore counts as non-integer until it is added to this switch.
     */
    public final boolean isIntegerValued() {
        switch (this) {
            case CATEGORY:
            case RARITY:
            case REQUIRED_LEVEL:
            case VEND_VALUE:
            case GOLD_PRICE:
            case DIAMOND_PRICE:
            case DIAMOND_VALUE:
            case CONTENT_UPDATE:
            case TOKEN_PRICE:
            case EXP_GIVEN:
            case MAX_ENERGY:
            case SPEED:
            case ATTACK_SPEED_MODIFIER:
            case MOVEMENT_SPEED_MODIFIER:
            case ENERGY_WHEN_ATTACKED:
            case CRIT:
            case LIFE_STEAL_RATING:
            case GS_DIAMOND_STOCKING_COST:
            case GS_INFLUENCE_STOCKING_COST:
            case GS_SCRIP_PRICE:
            case GS_SCRIP_VALUE:
            case GS_XP_VALUE:
                return true;
            default:
                return false;
        }
    }
}
