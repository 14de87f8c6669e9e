/*
 * Defines integer codes for parts of player data, numbered 1 to 37, and a lookup that maps a
 * resource enum constant to one of these codes by its name. Several names are aliases that reuse
 * another constant's code, so values can't tell them apart. A static table lists every code from 1
 * up to the largest, RESOURCE_CHANGE, and both accessors hand out that one array.
 */
package com.prirevik.voxelgo.game.objects;

/**
 * Codes of the player data parts whose changes the UI listens for, sent as the count of a
 * SlotState. Codes are 1-based, so 0 means "no feature"; listeners index their switch tables with
 * code - 1.
 */
public final class BattleFeature {
    public static final int DISPLAY_NAME = 1;
    public static final int LANGUAGE = 2;
    public static final int HERO_UNITS = 3;
    /**
     * Aliases share a code: UNITS and HERO_UNITS are both 3, TEAM_LEVEL and TEAM_LEVEL_UP equal
     * DUNGEON_REST (10), and VIP and VIP_LEVEL_UP equal VIP_LEVEL (14).
     */
    public static final int UNITS = HERO_UNITS;
    public static final int ITEMS = 4;
    public static final int MAIL = 5;
    public static final int MAILBOX = 6;
    public static final int AVATAR = 7;
    public static final int MONTHLY_SIGNIN = 8;
    public static final int GUILD_WALL = 9;
    public static final int DUNGEON_REST = 10;
    public static final int WAR_HEROES = 11;
    public static final int BUY_GOLD = 12;
    public static final int TEAM_LEVEL = DUNGEON_REST;
    public static final int VIP_LEVEL = 14;
    public static final int VIP = VIP_LEVEL;
    public static final int TEAM_LEVEL_UP = TEAM_LEVEL;
    public static final int VIP_LEVEL_UP = VIP_LEVEL;
    /**
     * The qualified name is what lets this initializer refer to a constant declared further down;
     * because that constant is a compile-time constant, VICTORY is 25.
     */
    public static final int VICTORY = BattleFeature.PORTAL_LORDS_MILESTONE;
    public static final int XP_CHANGED = 18;
    public static final int QUESTS_CHANGED = 19;
    public static final int QUEST_PROGRESS_CHANGED = 20;
    public static final int RESOURCES_CHANGED = 21;
    public static final int WEEKLY_CHANGED = 22;
    public static final int PORTAL_LORDS = 23;
    public static final int PORTAL_LORDS_UPDATED = 24;
    public static final int PORTAL_LORDS_MILESTONE = 25;
    public static final int DIAMONDS = 26;
    public static final int INFLUENCE = 27;
    public static final int RAID = 28;
    public static final int TORCHES = 29;
    public static final int DUNGEON_LIGHT = 30;
    public static final int DAILY_REFRESH = 31;
    public static final int DAILY_SIGN_IN = 32;
    public static final int MONTHLY_DIAMONDS = 33;
    public static final int WAR_ROSTER = 34;
    public static final int WAR_STATE = 35;
    public static final int PRIMARY = 36;
    public static final int RESOURCE_CHANGE = 37;

    /**
     * Sized by RESOURCE_CHANGE, so that constant has to stay the largest code or higher codes fall
     * outside the table.
     */
    private static final int[] ALL;

    static {
        ALL = new int[RESOURCE_CHANGE];
        for (int i = 0; i < ALL.length; i++) {
            // Slot i holds i + 1: ALL[0] is 1 and ALL[36] is 37, which covers every integer in
            // that range, not only the named ones.
            ALL[i] = i + 1;
        }
    }

    private BattleFeature() {
    }

    /**
     * Every code in order; callers share this array and must not modify it.
     */
    public static int[] values() {
        return ALL;
    }

    /**
     * Returns the same shared array as values().
     */
    public static int[] getAll() {
        return ALL;
    }

    /**
     * The feature whose listeners follow the given resource (a ResourceType constant, matched by
     * name), or 0 when no UI shows it.
     */
    public static int forResource(Enum<?> resource) {
        if (resource == null) {
            return 0;
        }
        // Names are compared as strings, so constants of any enum with matching names map the same
        // way; for example FREE_DIAMONDS gives 26 and HERO_XP gives 37.
        switch (resource.name()) {
            case "DIAMONDS":
            case "FREE_DIAMONDS":
            case "PAID_DIAMONDS":
                return DIAMONDS;
            case "TEAM_XP":
                return XP_CHANGED;
            case "HERO_XP":
                return RESOURCE_CHANGE;
            case "VIP_TICKETS":
                return RESOURCES_CHANGED;
            case "GUILD_INFLUENCE":
                return INFLUENCE;
            case "RAID_TICKETS":
                return RAID;
            case "TORCHES":
                return TORCHES;
            case "DUNGEON_LIGHT_ENDLESS":
            case "DUNGEON_LIGHT_BOSS":
            case "DUNGEON_LIGHT_EPIC":
                return DUNGEON_LIGHT;
            case "DUNGEON_REST":
                return RESOURCES_CHANGED;
            // These two names are the only ones mapped to 0, the "no feature" code.
            case "DEFAULT":
            case "ALL":
                return 0;
            // Any name not listed, such as a newly added resource, falls back to 21, the same
            // result as VIP_TICKETS and DUNGEON_REST.
            default:
                return RESOURCES_CHANGED;
        }
    }
}
