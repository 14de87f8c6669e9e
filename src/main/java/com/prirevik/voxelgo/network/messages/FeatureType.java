/*
 * Names feature kinds in a fixed order, with a cached array for lookups by position.
 */
package com.prirevik.voxelgo.network.messages;

public enum FeatureType
{
    DEFAULT,
    CRYPT,
    EXPEDITION,
    WAR_LOG,
    SIGN_IN,
    WAR,
    GUILD_PERKS,
    COORDINATE_ATTACK,
    COORDINATE_DEFENSE,
    VIP,
    DAILY_DEAL,
    CHESTS,
    PURCHASING,
    GUILDS,
    CONTESTS,
    DUNGEON,
    BOSS_DUNGEON,
    EPIC_DUNGEON,
    REST_BONUS,
    FACTIONS,
    FACTION_CHEST,
    WINNING_FACTION_CHEST,
    DAILY_QUEST,
    GUILD_SHOP,
    RED_PROGRESSION,
    COSMETICS,
    NEW_WAR,
    NEW_COORDINATE_ATTACK,
    DAILY_MEGA_DEAL,
    PREMIUM_PASS,
    MERCHANT_HERO,
    ASCENSION,;

    /**
     * values() builds a new array on each call, so it is built once here; index equals ordinal, so
     * entry 5 is WAR.
     */
    private static final FeatureType[] cachedValues = values();

    /**
     * Returns the one shared array, not a copy, so a write into it is seen by every caller.
     */
    public static FeatureType[] getCachedValues()
    {
        return cachedValues;
    }
}
