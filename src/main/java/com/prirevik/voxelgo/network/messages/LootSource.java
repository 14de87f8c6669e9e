/*
 * Declares the LootSource constants in a fixed order, from DEFAULT first to ASCENSION_CHEST last,
 * with several sources paired as _1 and _10 variants. Each constant's ordinal is its position in
 * this list, so inserting or reordering constants shifts the ordinal of every later one.
 */
package com.prirevik.voxelgo.network.messages;

public enum LootSource {
    DEFAULT,
    CHEST,
    ALCHEMY,
    LOOT,
    COMBAT,
    MERCHANT,
    CHEST_SILVER_1,
    CHEST_SILVER_10,
    CHEST_GOLD_1,
    CHEST_GOLD_10,
    CHEST_EVENT_1,
    CHEST_EVENT_10,
    BATTLE_ARENA,
    EXPEDITION_CHEST,
    DIFFICULTY_MODE_LOOT,
    CRYPT,
    QUEST_DROPS_GEAR_SHARD,
    QUEST_DROPS_BOSS_FLOORS,
    WEEKLY_QUEST_REWARD,
    FORTRESS_REWARDS,
    GUILD_CHEST,
    BOSS_POISON_MAGE_CHEST,
    EPIC_CHEST,
    PINATA_CHEST,
    CHEST_FURY_1,
    CHEST_FURY_10,
    CHEST_FOCUS_1,
    CHEST_FOCUS_10,
    CHEST_FINESSE_1,
    CHEST_FINESSE_10,
    BOSS_WRAITH_CHEST,
    BOSS_DRAGON_HEIR_CHEST,
    OVERSTUFFED_CHEST,
    HEROIC_CHEST,
    EPIC_GEAR_CHEST,
    BOSS_DUNGEON_CHEST,
    EPIC_BOSS_DUNGEON_CHEST,
    COSMETIC_CHEST,
    GUARANTEED_COSMETIC_CHEST,
    RED_ESSENCE_CHEST_1,
    RED_ESSENCE_CHEST_10,
    GOLD_ESSENCE_CHEST_1,
    GOLD_ESSENCE_CHEST_10,
    HERO_ROLE_GOLD_CHEST_1,
    HERO_ROLE_GOLD_CHEST_10,
    STAMP_CHEST,
    GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST,
    FOCUS_HEROIC_CHEST,
    FINESSE_HEROIC_CHEST,
    FURY_HEROIC_CHEST,
    GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST,
    GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST,
    GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST,
    GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST,
    GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST,
    ASCENSION_CHEST;

    /**
     * values() builds a new array on each call, whereas this array is built once when the class
     * loads and getCachedValues returns that same array every time. Index i gives the constant
     * whose ordinal is i, and a caller that writes into the array changes what every later caller
     * sees.
     */
    private static final LootSource[] cachedValues = values();

    public static LootSource[] getCachedValues() {
        return cachedValues;
    }
}
