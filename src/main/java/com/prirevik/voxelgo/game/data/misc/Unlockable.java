/*
 * Names the chapters, features and raid-difficulty tiers a player unlocks, and ties each one to
 * the level table held by Unlockables. Each constant uses one of three constructors. An int gives
 * a chapter with a lookup id. A boolean true marks the constant locked, which leaves it out of
 * range lookups. The no-argument form gives a feature that is unlocked by default.
 * getUnlockablesInRange asks Unlockables for each constant's level, forGameModeDifficulty maps a
 * battle mode and difficulty to a tier constant, and fromRequiredLevel finds a constant by id.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.EnumSet;
import java.util.Set;

/**
 * Handles enum naming, requirements for different things that get unlocked at
 * different levels.
 */
public enum Unlockable {

    /**
     * Chapter ids run from 1 to 20, one less than the chapter number, so fromRequiredLevel(3)
     * returns CHAPTER_4.
     */
    CHAPTER_2(1), CHAPTER_3(2), CHAPTER_4(3),
    CHAPTER_5(4), CHAPTER_6(5), CHAPTER_7(6),
    CHAPTER_8(7), CHAPTER_9(8), CHAPTER_10(9),
    CHAPTER_11(10), CHAPTER_12(11), CHAPTER_13(12),
    CHAPTER_14(13), CHAPTER_15(14), CHAPTER_16(15),
    CHAPTER_17(16), CHAPTER_18(17), CHAPTER_19(18),
    CHAPTER_20(19), CHAPTER_21(20),
    ALCHEMY, WORLD_CHANNEL, GUILDS, TRADER, RANKINGS, FAST_FORWARD,
    /**
     * Constants given true, such as SKINS here and DUNGEON_BOSS below, are locked and have
     * unlockedByDefault false.
     */
    AUTO, SKINS(true), PEDDLER(true), BLACK_MARKET(true),
    RATE_APP_PROMPT(true),
    CRYPT, CAMPAIGN_ELITE, QUESTS,
    SKILL_UPGRADE, BATTLE_ARENA, EXPEDITION, GUILD_WAR, ROYAL_TOURNAMENT, SEND_CHAT_LINEUPS,
    RECRUITING_CHAT, DUNGEON_ENDLESS, DUNGEON_BOSS(true), DUNGEON_EPIC(true), FACTION,
    GIFTING,

    // Raid mode difficulty proxies.
    CHALLENGES_1, CHALLENGES_2, CHALLENGES_3, CHALLENGES_4,
    CHALLENGES_5, CHALLENGES_6, CHALLENGES_7, CHALLENGES_8,
    CHALLENGES_9, CHALLENGES_10, CHALLENGES_11, CHALLENGES_12,

    MOUNTAIN_1, MOUNTAIN_2, MOUNTAIN_3, MOUNTAIN_4,
    MOUNTAIN_5, MOUNTAIN_6, MOUNTAIN_7, MOUNTAIN_8,
    MOUNTAIN_9, MOUNTAIN_10, MOUNTAIN_11, MOUNTAIN_12;

    /**
     * Cached so the lookups below scan one shared array instead of copying values() on every call.
     */
    private static Unlockable[] VALUES = values();

    public final boolean unlockedByDefault;

    /**
     * Only the constructors assign this field. getUnlockablesInRange skips any constant for which
     * it is true.
     */
    private boolean locked;
    
    /**
     * The id this unlockable is looked up by, or -1 if it has none.
     */
    public final int requiredLevel;
    
    private Unlockable() {
        this(false);
    }

    /**
     * Locked unlockables are left out of the level range lookup.
     */
    private Unlockable(boolean locked) {
        this.unlockedByDefault = !locked;
        this.locked = locked;
        this.requiredLevel = -1;
    }

    /**
     * Construct a new Unlockable that can be looked up by the given id.
     */
    private Unlockable(int unlockedAtLevel) {
        this.unlockedByDefault = false;
        this.locked = false;
        this.requiredLevel = unlockedAtLevel;
    }

    /**
     * Collects the constants that are not locked and whose level from Unlockables lies above
     * lowerLevel and at or below upperLevel. For lowerLevel 5 and upperLevel 7, levels 6 and 7 are
     * checked. If upperLevel is not above lowerLevel, the set is empty. A constant with no table
     * row reports level 0, so it never appears while lowerLevel is 0 or more.
     */
    public static Set<Unlockable> getUnlockablesInRange(int lowerLevel, int upperLevel) {
        Set<Unlockable> unlockables = EnumSet.noneOf(Unlockable.class);
        for (int i = lowerLevel + 1; i <= upperLevel; ++i) {
            for (Unlockable unl : VALUES) {
                if (i == Unlockables.getLevelRequirement(unl) && !unl.locked) {
                    unlockables.add(unl);
                }
            }
        }
        return unlockables;
    }

    public static Unlockable forGameMode(BattleMode gameMode) {
        return forGameModeDifficulty(gameMode, null);
    }

    public static Unlockable forGameModeDifficulty(BattleMode gameMode, ModeDifficulty difficulty) {
        // A null difficulty is treated as ONE, so forGameMode gives the first tier of a raid mode.
        if (difficulty == null) difficulty = ModeDifficulty.ONE;
        switch (gameMode) {
            case BATTLE_ARENA: return Unlockable.BATTLE_ARENA;
            case EXPEDITION: return Unlockable.EXPEDITION;
            case CRYPT: return Unlockable.CRYPT;
            case CAMPAIGN_ELITE: return Unlockable.CAMPAIGN_ELITE;
            case ROYAL_TOURNAMENT: return Unlockable.ROYAL_TOURNAMENT;
            case DUNGEON_ENDLESS: return Unlockable.DUNGEON_ENDLESS;
            // All three challenge modes share the CHALLENGES tiers, and both mountain modes below
            // share the MOUNTAIN tiers. A mode without a case gives null.
            case CHALLENGES_FINESSE:
                //$FALL-THROUGH$
            case CHALLENGES_FOCUS:
                //$FALL-THROUGH$
            case CHALLENGES_FURY:
                switch (difficulty) {
                    case ONE: return Unlockable.CHALLENGES_1;
                    case TWO: return Unlockable.CHALLENGES_2;
                    case THREE: return Unlockable.CHALLENGES_3;
                    case FOUR: return Unlockable.CHALLENGES_4;
                    case FIVE: return Unlockable.CHALLENGES_5;
                    case SIX: return Unlockable.CHALLENGES_6;
                    case SEVEN: return Unlockable.CHALLENGES_7;
                    case EIGHT: return Unlockable.CHALLENGES_8;
                    case NINE: return Unlockable.CHALLENGES_9;
                    case TEN: return Unlockable.CHALLENGES_10;
                    case ELEVEN: return Unlockable.CHALLENGES_11;
                    case TWELVE: return Unlockable.CHALLENGES_12;
                    default: return null;
                }
            case MOUNTAIN_CAVES:
                //$FALL-THROUGH$
            case MOUNTAIN_SUMMIT:
                switch (difficulty) {
                    case ONE: return Unlockable.MOUNTAIN_1;
                    case TWO: return Unlockable.MOUNTAIN_2;
                    case THREE: return Unlockable.MOUNTAIN_3;
                    case FOUR: return Unlockable.MOUNTAIN_4;
                    case FIVE: return Unlockable.MOUNTAIN_5;
                    case SIX: return Unlockable.MOUNTAIN_6;
                    case SEVEN: return Unlockable.MOUNTAIN_7;
                    case EIGHT: return Unlockable.MOUNTAIN_8;
                    case NINE: return Unlockable.MOUNTAIN_9;
                    case TEN: return Unlockable.MOUNTAIN_10;
                    case ELEVEN: return Unlockable.MOUNTAIN_11;
                    case TWELVE: return Unlockable.MOUNTAIN_12;
                    default: return null;
                }
            default: return null;
        }
    }

    public static Unlockable fromRequiredLevel(int level) {
        for (Unlockable u : VALUES) {
            // The first constant whose id matches wins. An id that no constant carries, such as
            // 25, gives null.
            if (u.requiredLevel == level) return u;
        }
        return null;
    }
}
