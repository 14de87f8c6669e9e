/*
 * Names the tutorial kinds whose ordinals TutorialAct writes and reads, so each constant's
 * position is its wire value. Inserting or reordering constants changes how existing numbers
 * decode, and unknown numbers decode as DEFAULT. getCachedValues returns one shared array built
 * from values() on its first call.
 */
package com.prirevik.voxelgo.network.messages;

public enum TutorialActType {
    DEFAULT,
    INTRO,
    ACTIVE_SKILL_USE,
    ACHIEVEMENTS,
    UNLOCK_HERO,
    PROMOTE_HERO,
    DAILY_QUEST,
    LEVEL_UP_SKILL,
    CRAFTING,
    EQUIPPING_HERO,
    EVOLVING_HERO,
    AUTO_FIGHT,
    STORY,
    LEGENDARY_QUEST_INFO,
    BATTLE_ARENA,
    EXPEDITION,
    HERO_HUNTING,
    CRYPT,
    THREAT,
    UPDATED_HERO_LINEUP,
    HERO_CHOOSER,
    HERO_CHOOSER_ROLES,
    HERO_CHOOSER_ASPECTS,
    NEW_FEATURE_RANKINGS,
    NEW_FEATURE_ALCHEMY,
    NEW_FEATURE_MOUNTAIN,
    NEW_FEATURE_GUILDS,
    NEW_FEATURE_CHALLENGES,
    NEW_FEATURE_EXPEDITION,
    NEW_FEATURE_PEDDLER,
    NEW_FEATURE_BLACK_MARKET,
    NEW_FEATURE_ELITE_CAMPAIGN,
    NEW_FEATURE_COMBAT_CONTROLS,
    WAR_PREPARE,
    WAR_ATTACK,
    WAR_CANT_ATTACK,
    WAR_CANT_ATTACK_TOO_LATE,
    ROYAL_TOURNAMENT,
    DUNGEON_ENDLESS,
    DUNGEON_SKIP_FLOORS,
    DUNGEON_REVIVE_HEROES;

    private static TutorialActType[] cachedValues = null;

    /**
     * Readers index this array with a received ordinal only after checking it lies in 0..length-1.
     */
    public static TutorialActType[] getCachedValues() {
        if (cachedValues == null) {
            cachedValues = values();
        }
        return cachedValues;
    }
}
