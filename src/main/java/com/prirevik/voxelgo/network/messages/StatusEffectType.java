/*
 * Enumerates status effect kinds, NONE first; the static block calls values() at class
 * initialization and discards the array.
 */
package com.prirevik.voxelgo.network.messages;

/**
 * This is a list of the types of status effects.
 *
 */
public enum StatusEffectType {
    /**
     * Ordinals follow declaration order, so NONE is 0.
     */
    NONE,
    CHANNEL,
    THREAT,
    PIERCING,
    KNOCKBACK,
    SLEEP,
    IMMOBILIZE,
    BLIND,
    SLOW,
    STUN,
    AVENGER,
    HEAL_OVER_TIME,
    RAGE,
    BLEED,
    HASTE,
    CURSE,
    BLESS,
    CRIT,
    SPLASH,
    POSSESSION,
    SILENCE,
    TEMP_DISABLED,
    DISABLED_SKILL,
    CHARM,
    EXECUTE,
    DEFENSELESS,
    FATIGUED,
    PACIFIST,
    MAGIC_DMG_INCREASE,
    PHYSICAL_DMG_INCRASE,
    INVULNERABLE,
    MITIGATED_DAMAGE;

    static {
        values();
    }
}
