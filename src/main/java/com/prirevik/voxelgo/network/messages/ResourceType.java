/*
 * Lists the resource kinds that can be carried on the wire, where a constant's ordinal is its
 * encoded value. getAll hands back one cached values() array, so lookups by index do not build a
 * new array each time.
 */
package com.prirevik.voxelgo.network.messages;

public enum ResourceType implements com.google.ads.mediation.customevent.ContentValue {
    /**
     * Senders encode a resource as its ordinal, so inserting or reordering constants changes what
     * existing numbers mean; for example, 4 currently decodes to GOLD.
     */
    DEFAULT,
    DIAMONDS,
    FREE_DIAMONDS,
    PAID_DIAMONDS,
    GOLD,
    STAMINA,
    TEAM_XP,
    HERO_XP,
    SKILL_POINTS,
    VIP_TICKETS,
    SILVER_CHEST,
    GOLD_CHEST,
    GUILD_INFLUENCE,
    BATTLE_TOKENS,
    EXPEDITION_TOKENS,
    CRYPT_TOKENS,
    WAR_TOKENS,
    WAR_STAMINA,
    RAID_TICKETS,
    ROYAL_T_ATTACK_POINTS,
    ROYAL_T_TOKENS,
    TORCHES,
    DUNGEON_XP_ENDLESS,
    DUNGEON_LIGHT_ENDLESS,
    DUNGEON_BOSS_KEY,
    DUNGEON_LIGHT_BOSS,
    DUNGEON_EPIC_KEY,
    CHARGES,
    DUNGEON_LIGHT_EPIC,
    DUNGEON_REST,
    EPIC_GEAR_SHINE,
    EPIC_GEAR_POLISH,
    FORTRESS_POINTS,
    GUILD_SCRIP,
    RAID_NORMAL_CRUSADE_TICKET,
    RAID_HARD_CRUSADE_TICKET,
    RAID_BLOCKBUSTER_CRUSADE_TICKET,
    EXOTIC_TOKENS,
    ARENACHESTCURRENCY,
    ROYALTOURNAMENTCHESTCURRENCY,
    SAVAGECRYPTCHESTCURRENCY,
    WARCHESTCURRENCY,
    HONOR,
    KEY;

    private static final ResourceType[] ALL;

    static {
        ALL = ResourceType.values();
    }

    /**
     * The same array instance is returned on every call, so a caller that writes into it changes
     * what later lookups see.
     */
    public static ResourceType[] getAll() {
        return ResourceType.ALL;
    }
}
