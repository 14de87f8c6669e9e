package com.prirevik.voxelgo.util;

public enum NotificationType {
    /**
     * The order of these constants sets the ordinal and the iteration order of EnumSet.allOf;
     * moving them changes both.
     */
    INVALID, // Invalid value
    FREE_STAMINA, // Free stamina refresh
    STAMINA_FULL, // Stamina is maxed
    SKILL_POINTS_FULL, // Skill points are maxed
    STORE_RESTOCK, // Store restock available
    /**
     * This is excluded from the schedulable types together with INVALID.
     */
    REMOVAL,
    /**
     * The seven NEW_PLAYER types share one title and one body.
     */
    NEW_PLAYER_1,
    NEW_PLAYER_2,
    NEW_PLAYER_3,
    NEW_PLAYER_4,
    NEW_PLAYER_5,
    NEW_PLAYER_6,
    NEW_PLAYER_7,
    SERVER_UPDATES,
    GUILD_CHAT,
    PRIVATE_CHAT,
    BATTLE_ARENA_DEMOTION_WARNING, // This player is at risk of demotion in their arena
    BATTLE_ARENA_PROMOTION, // This player has been promoted in... Battle Arena!
    BATTLE_ARENA_REWARDS_WARNING, // Daily battle arena rewards are coming up
    FREE_GOLD_CHEST, // Free gold chest
    CRYPT_ENDING, // Crypt is ending soon!
    WAR_STARTING, // War is starting!
    WAR_STAMINA_DONATION, // war stamina requested
    WAR_STAMINA_FULL, // war stamina is max
    TOURNAMENT_CHANCES_FULL, // tournament chances are max
    HELPSHIFT_UPDATE, // update from helpshift
    WEEKLY_REWARD_AVAILABLE, // all weekly quests complete or all weekly rewards available
    PORTAL_LORDS_QUEST_FAIL, // Pledge quest will be failed soon!
    PORTAL_LORDS_NEW_QUEST, // Pledge new quest available
    PORTAL_LORDS_PLEDGE,
    GIFT_RECEIVED, // Gift received
    ;
}
