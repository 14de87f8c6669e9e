/*
 * Lists item stats, covering both catalog values such as category, rarity and prices and combat
 * attributes such as damage, health and resistances. COMBAT_STATS names the combat subset,
 * isPercent tests membership in PERCENT_STATS, and isWhole returns true for a fixed list of stats.
 * getValues hands out one cached array.
 */
package com.prirevik.voxelgo.game.data.item;

import java.util.EnumSet;
import java.util.Set;

public enum ItemStat {
    CATEGORY,
    RARITY,
    REQUIRED_LEVEL,
    VEND_VALUE,
    GOLD_PRICE,
    DIAMOND_PRICE,
    DIAMOND_VALUE,
    TOKEN_PRICE,
    EPIC_TOKEN_PRICE,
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
    PRESTIGE_ITEM,

    ;

    /**
     * Membership here is fixed by this list rather than by where a constant is declared:
     * ATTACK_SPEED and PRESTIGE_ITEM are in it, while HP_REGEN and THREAT_THRESHOLD are not.
     */
    public static final java.util.Set<ItemStat> COMBAT_STATS = java.util.EnumSet.of(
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
            PHYSICAL_RESIST,
            PRESTIGE_ITEM
    );
    /**
     * values() returns a new array on every call; this shared array avoids that, so a caller that
     * writes into the returned array changes it for everyone.
     */
    private static ItemStat[] VALUES_CACHE = values();

    public static ItemStat[] getValues() {
        return VALUES_CACHE;
    }

    public final boolean isPercent() {
        return PERCENT_STATS.contains(this);
    }

    /**
     * Example: SPEED and CRIT return true; ATTACK_DAMAGE and MAX_HP fall through to false. SPEED,
     * both speed modifiers and LIFE_STEAL_RATING are both whole and percent.
     */
    public final boolean isWhole() {
        switch (this) {
            case SPEED:
            case CATEGORY:
            case RARITY:
            case REQUIRED_LEVEL:
            case VEND_VALUE:
            case GOLD_PRICE:
            case DIAMOND_PRICE:
            case DIAMOND_VALUE:
            case CONTENT_UPDATE:
            case TOKEN_PRICE:
            case EPIC_TOKEN_PRICE:
            case EXP_GIVEN:
            case MAX_ENERGY:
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
        }
        return false;
    }

    /**
     * It is assigned during class initialization after the enum constants, before any outside call
     * can reach isPercent.
     */
    private static Set<ItemStat> PERCENT_STATS = EnumSet.of(ATTACK_SPEED_MODIFIER, MOVEMENT_SPEED_MODIFIER, SPEED, LIFE_STEAL_RATING);
}
