/*
 * Lists the guild perk kinds used in guild messages, and each constant travels as its ordinal.
 * GuildPerkUpgraded writes perk.ordinal() and maps a received number back through getCachedValues,
 * falling back to UNKNOWN for any number outside the table. The cached array is built once, so
 * decoding does not allocate a fresh values() copy for each message.
 */
package com.prirevik.voxelgo.network.messages;

// Ordinals are sent over the wire, so the order of the constants matters.
public enum GuildPerk {
    /**
     * UNKNOWN has ordinal 0. It is the field default in GuildPerkUpgraded and also the result for
     * out-of-range ordinals, for example -1 or 87, since there are 87 constants here.
     */
    UNKNOWN,
    GUILD_LEVEL,
    MAX_SIZE,
    MAX_CRYPT_DIFFICULTY,
    WAR_STAMINA_GENERATION_INTERVAL,
    WAR_STARTING_STAMINA,
    WAR_MAX_LINEUPS_PER_MEMBER,
    WAR_MAX_DONATED_STAMINA,
    WAR_MAX_LINEUPS_KEEP,
    WAR_MAX_LINEUPS_TIER_1_TOP,
    WAR_MAX_LINEUPS_TIER_1_MIDDLE,
    WAR_MAX_LINEUPS_TIER_1_BOTTOM,
    WAR_MAX_LINEUPS_TIER_2_TOP,
    WAR_MAX_LINEUPS_TIER_2_BOTTOM,
    WAR_MAX_LINEUPS_TIER_3_TOP,
    WAR_MAX_LINEUPS_TIER_3_BOTTOM,
    WAR_MAX_LINEUPS_MAGE_TOP,
    WAR_MAX_LINEUPS_MAGE_MIDDLE,
    WAR_MAX_LINEUPS_MAGE_BOTTOM,
    WAR_BONUS_MITIGATION_FINESSE,
    WAR_BONUS_MITIGATION_FURY,
    WAR_BONUS_MITIGATION_FOCUS,
    WAR_BONUS_SUPPRESSION_STAMINA,
    WAR_BONUS_SUPPRESSION_HP,
    WAR_BONUS_SUPPRESSION_ENERGY,
    WAR_BONUS_FORTIFICATION_ENERGY,
    WAR_BONUS_FORTIFICATION_DAMAGE,
    WAR_BONUS_FORTIFICATION_REGEN,
    DUNGEON_EXTRA_TORCHES,
    DUNGEON_TRAP_DISARM_BONUS,
    IMPROVED_GOLD_CHEST,
    MERCHANT_DISCOUNT,
    TRADE_SHIP_DISCOUNT,
    DRAGON_SHOP_DISCOUNT,
    BONUS_BLACKSMITH_CHARGES,
    BONUS_CAMPAIGN_XP,
    WAR_ATTACK_TOKEN_BONUS,
    WAR_DEFENSE_TOKEN_BONUS,
    DUNGEON_TRAINING,
    FORTRESS_VICTORY_BONUS,
    PORTAL_LORDS_AUTO_REFRESH,
    PORTAL_LORDS_EASY_SLOTS,
    ENDLESS_DUNGEON_SIGHT,
    BOSS_DUNGEON_SIGHT,
    EPIC_DUNGEON_SIGHT,
    IMPROVED_GUILD_CHECKIN,
    INCREASED_RAID_TICKETS,
    REDUCED_MERCENARY_TIMER,
    ENDLESS_TORCH_SIZE,
    BOSS_TORCH_SIZE,
    EPIC_TORCH_SIZE,
    GUILD_SHOP,
    CAMPAIGN_PURPLE_DROP_RATE,
    EPIC_GEAR_SHOP_SLOTS,
    WAR_MIDDLE_TOWER_BONUS,
    MIDDLE_MAGE_TOWER_LEVEL,
    TOP_MAGE_TOWER_LEVEL,
    BOTTOM_MAGE_TOWER_LEVEL,
    TOP_TIER_1_TOWER_LEVEL,
    BOTTOM_TIER_1_TOWER_LEVEL,
    MIDDLE_TIER_1_TOWER_LEVEL,
    TOP_TIER_2_TOWER_LEVEL,
    BOTTOM_TIER_2_TOWER_LEVEL,
    TOP_TIER_3_TOWER_LEVEL,
    BOTTOM_TIER_3_TOWER_LEVEL,
    KEEP_TOWER_LEVEL,
    NO_RAID_TICKET_COST,
    TIMED_GUILD_PERK_A,
    TIMED_GUILD_PERK_B,
    TIMED_GUILD_PERK_C,
    TIMED_GUILD_PERK_D,
    TIMED_GUILD_PERK_E,
    TIMED_GUILD_PERK_F,
    TIMED_GUILD_PERK_G,
    TIMED_GUILD_PERK_H,
    TIMED_GUILD_PERK_I,
    TIMED_GUILD_PERK_J,
    TIMED_GUILD_PERK_K,
    TIMED_GUILD_PERK_L,
    /**
     * Ordinals follow position, so IMPROVED_EMBERSHARD_REWARD is 79. Inserting a constant above it
     * would move it to 80, which a peer using this order reads as TIMED_GUILD_PERK_M, so new
     * constants belong after TIMED_GUILD_PERK_S.
     */
    IMPROVED_EMBERSHARD_REWARD,
    TIMED_GUILD_PERK_M,
    TIMED_GUILD_PERK_N,
    TIMED_GUILD_PERK_O,
    TIMED_GUILD_PERK_P,
    TIMED_GUILD_PERK_Q,
    TIMED_GUILD_PERK_R,
    TIMED_GUILD_PERK_S,
    ;

    /**
     * The array is filled once at class initialization and the same instance is returned on every
     * call, so writing into it would change what every later ordinal lookup returns.
     */
    private static final GuildPerk[] cachedValues = values();
    /**
    * Provides a cached set of values for this enum. The values() function
    * produces a new array each time it is called.
    * 
    */
   public static GuildPerk[] getCachedValues() {
       return cachedValues;
   }
}
