/*
 * Lists features that open up as a player progresses, and maps battle modes and their difficulty
 * tiers onto them. Chapter constants carry a fixed requiredLevel; the others store -1 and are
 * either considered for level unlocks or flagged to skip them. getUnlockedInRange takes each
 * feature's level from UnlockableStats, not from requiredLevel. fromFeatureTier resolves a mode
 * and tier, and fromRequiredLevel searches the stored level. All scans share one cached array.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.EnumSet;
import java.util.Set;

/**
 * An entry in this enum represents a feature that is unlocked at a specific
 * level.
 */
public enum UnlockFeature {
    /**
     * Each chapter constant passes its level to the int constructor, and CHAPTER_n stores n - 1,
     * so CHAPTER_2 has requiredLevel 1 and CHAPTER_50 has 49.
     */
    CHAPTER_2(1),
    CHAPTER_3(2),
    CHAPTER_4(3),
    CHAPTER_5(4),
    CHAPTER_6(5),
    CHAPTER_7(6),
    CHAPTER_8(7),
    CHAPTER_9(8),
    CHAPTER_10(9),
    CHAPTER_11(10),
    CHAPTER_12(11),
    CHAPTER_13(12),
    CHAPTER_14(13),
    CHAPTER_15(14),
    CHAPTER_16(15),
    CHAPTER_17(16),
    CHAPTER_18(17),
    CHAPTER_19(18),
    CHAPTER_20(19),
    CHAPTER_21(20),
    CHAPTER_22(21),
    CHAPTER_23(22),
    CHAPTER_24(23),
    CHAPTER_25(24),
    CHAPTER_26(25),
    CHAPTER_27(26),
    CHAPTER_28(27),
    CHAPTER_29(28),
    CHAPTER_30(29),
    CHAPTER_31(30),
    CHAPTER_32(31),
    CHAPTER_33(32),
    CHAPTER_34(33),
    CHAPTER_35(34),
    CHAPTER_36(35),
    CHAPTER_37(36),
    CHAPTER_38(37),
    CHAPTER_39(38),
    CHAPTER_40(39),
    CHAPTER_41(40),
    CHAPTER_42(41),
    CHAPTER_43(42),
    CHAPTER_44(43),
    CHAPTER_45(44),
    CHAPTER_46(45),
    CHAPTER_47(46),
    CHAPTER_48(47),
    CHAPTER_49(48),
    CHAPTER_50(49),
    /**
     * From here on, constants use the no-argument or boolean constructor, so requiredLevel is -1;
     * those given true are skipped by getUnlockedInRange.
     */
    ALCHEMY,
    WORLD_CHANNEL,
    GUILDS,
    TRADER,
    RANKINGS,
    FAST_FORWARD,
    AUTO,
    SKINS(true),
    PEDDLER(true),
    BLACK_MARKET(true),
    RATE_APP_PROMPT(true),
    CRYPT,
    CAMPAIGN_ELITE,
    QUESTS,
    SKILL_UPGRADE,
    BATTLE_ARENA,
    EXPEDITION,
    GUILD_WAR,
    ROYAL_TOURNAMENT,
    EPIC_GEAR_SHOP,
    SEND_CHAT_LINEUPS,
    RECRUITING_CHAT,
    DUNGEON_ENDLESS,
    DUNGEON_BOSS(true),
    DUNGEON_EPIC(true),
    FACTION,
    GIFTING,
    COSMETICS,
    DIRECT_MESSAGES,
    HONOR_CHALLENGES_1,
    HONOR_CHALLENGES_2,
    HONOR_CHALLENGES_3,
    HONOR_CHALLENGES_4,
    HONOR_CHALLENGES_5,
    HONOR_CHALLENGES_6,
    HONOR_CHALLENGES_7,
    HONOR_CHALLENGES_8,
    HONOR_CHALLENGES_9,
    HONOR_CHALLENGES_10,
    HONOR_CHALLENGES_11,
    HONOR_CHALLENGES_12,
    HONOR_CHALLENGES_13,
    HONOR_CHALLENGES_14,
    HONOR_CHALLENGES_15,
    HONOR_CHALLENGES_16,
    CHALLENGES_1,
    CHALLENGES_2,
    CHALLENGES_3,
    CHALLENGES_4,
    CHALLENGES_5,
    CHALLENGES_6,
    CHALLENGES_7,
    CHALLENGES_8,
    CHALLENGES_9,
    CHALLENGES_10,
    CHALLENGES_11,
    CHALLENGES_12,
    MOUNTAIN_1,
    MOUNTAIN_2,
    MOUNTAIN_3,
    MOUNTAIN_4,
    MOUNTAIN_5,
    MOUNTAIN_6,
    MOUNTAIN_7,
    MOUNTAIN_8,
    MOUNTAIN_9,
    MOUNTAIN_10,
    MOUNTAIN_11,
    MOUNTAIN_12
    ;

    /**
     * values() returns a new array on every call, so one copy is kept for the loops below; enum
     * constants are created before this field is assigned, so the array is complete.
     */
    private static UnlockFeature[] cachedValues = values();

    /**
     * True only for constants built with the no-argument constructor; the chapter constants and
     * those given true leave it false.
     */
    public final boolean usesLevel;
    // Features with this set are left out of getUnlockedInRange
    private boolean ignoresLevel;

    /**
     * Set only by the int constructor; every non-chapter constant stores -1.
     */
    public final int requiredLevel;

    /**
     * Delegates with false, giving usesLevel true, ignoresLevel false and requiredLevel -1.
     */
    private UnlockFeature() {
        this(false);
    }

    /**
     * Keeps usesLevel as the inverse of ignoresLevel; no level is stored.
     */
    private UnlockFeature(boolean ignoresLevel) {
        this.usesLevel = !ignoresLevel;
        this.ignoresLevel = ignoresLevel;
        this.requiredLevel = -1;
    }

    /**
     * Neither flag is set, so chapters are still considered by getUnlockedInRange, which reads
     * UnlockableStats rather than this value.
     */
    private UnlockFeature(int requiredLevel) {
        this.usesLevel = false;
        this.ignoresLevel = false;
        this.requiredLevel = requiredLevel;
    }

    /**
     * Collects the features whose UnlockableStats requirement lies in the half-open range
     * (startLevel, endLevel]. With startLevel 3 and endLevel 5, only levels 4 and 5 are checked,
     * so features already open at 3 are not reported. If endLevel is not above startLevel, the set
     * is empty. Every level visited scans all constants.
     */
    public static Set<UnlockFeature> getUnlockedInRange(int startLevel, int endLevel) {
        EnumSet<UnlockFeature> result = EnumSet.noneOf(UnlockFeature.class);
        int currLevel = startLevel;
        // The pre-increment skips startLevel itself and makes endLevel inclusive.
        while (++currLevel <= endLevel) {
            for (UnlockFeature feature : cachedValues) {
                // A feature matches only at the single level equal to its requirement, so each one
                // is added at most once.
                if (currLevel == UnlockableStats.getRequirement(feature) && !feature.ignoresLevel) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    public static UnlockFeature fromFeature(BattleMode battleMode) {
        // Same as fromFeatureTier with no tier, which resolves to tier ONE.
        return fromFeatureTier(battleMode, null);
    }

    /**
     * Maps a battle mode, and for tiered modes its difficulty, onto the feature that gates it;
     * null means no feature here matches that mode or tier.
     */
    public static UnlockFeature fromFeatureTier(BattleMode battleMode, ModeDifficulty tier) {
        // A null tier is read as ONE, so untiered callers get the first tier's feature.
        tier = (tier == null ? ModeDifficulty.ONE : tier);
        switch (battleMode) {
            case BATTLE_ARENA:
                return BATTLE_ARENA;
            case EXPEDITION:
                return EXPEDITION;
            case CRYPT:
                return CRYPT;
            case CAMPAIGN_ELITE:
                return CAMPAIGN_ELITE;
            case ROYAL_TOURNAMENT:
                return ROYAL_TOURNAMENT;
            case DUNGEON_ENDLESS:
                return DUNGEON_ENDLESS;
            // Both damage challenge modes share the HONOR_CHALLENGES chain, which runs up to tier
            // SIXTEEN.
            case CHALLENGES_PHYSICAL_DAMAGE:
            case CHALLENGES_MAGIC_DAMAGE:
                switch (tier) {
                    case ONE:
                        return UnlockFeature.HONOR_CHALLENGES_1;
                    case TWO:
                        return UnlockFeature.HONOR_CHALLENGES_2;
                    case THREE:
                        return UnlockFeature.HONOR_CHALLENGES_3;
                    case FOUR:
                        return UnlockFeature.HONOR_CHALLENGES_4;
                    case FIVE:
                        return UnlockFeature.HONOR_CHALLENGES_5;
                    case SIX:
                        return UnlockFeature.HONOR_CHALLENGES_6;
                    case SEVEN:
                        return UnlockFeature.HONOR_CHALLENGES_7;
                    case EIGHT:
                        return UnlockFeature.HONOR_CHALLENGES_8;
                    case NINE:
                        return UnlockFeature.HONOR_CHALLENGES_9;
                    case TEN:
                        return UnlockFeature.HONOR_CHALLENGES_10;
                    case ELEVEN:
                        return UnlockFeature.HONOR_CHALLENGES_11;
                    case TWELVE:
                        return UnlockFeature.HONOR_CHALLENGES_12;
                    case THIRTEEN:
                        return UnlockFeature.HONOR_CHALLENGES_13;
                    case FOURTEEN:
                        return UnlockFeature.HONOR_CHALLENGES_14;
                    case FIFTEEN:
                        return UnlockFeature.HONOR_CHALLENGES_15;
                    case SIXTEEN:
                        return UnlockFeature.HONOR_CHALLENGES_16;
                    // Tiers beyond SIXTEEN return null here instead of falling through to the
                    // outer switch.
                    default:
                        return null;
                }
            // The three remaining challenge modes share CHALLENGES_1 to CHALLENGES_12; tiers above
            // TWELVE give null.
            case CHALLENGES_FURY:
            case CHALLENGES_FOCUS:
            case CHALLENGES_FINESSE:
                switch (tier) {
                    case ONE:
                        return UnlockFeature.CHALLENGES_1;
                    case TWO:
                        return UnlockFeature.CHALLENGES_2;
                    case THREE:
                        return UnlockFeature.CHALLENGES_3;
                    case FOUR:
                        return UnlockFeature.CHALLENGES_4;
                    case FIVE:
                        return UnlockFeature.CHALLENGES_5;
                    case SIX:
                        return UnlockFeature.CHALLENGES_6;
                    case SEVEN:
                        return UnlockFeature.CHALLENGES_7;
                    case EIGHT:
                        return UnlockFeature.CHALLENGES_8;
                    case NINE:
                        return UnlockFeature.CHALLENGES_9;
                    case TEN:
                        return UnlockFeature.CHALLENGES_10;
                    case ELEVEN:
                        return UnlockFeature.CHALLENGES_11;
                    case TWELVE:
                        return UnlockFeature.CHALLENGES_12;
                    default:
                        return null;
                }
            // Caves and summit share one MOUNTAIN chain, so the same tier of either mode yields
            // the same feature.
            case MOUNTAIN_CAVES:
            case MOUNTAIN_SUMMIT:
                switch (tier) {
                    case ONE:
                        return UnlockFeature.MOUNTAIN_1;
                    case TWO:
                        return UnlockFeature.MOUNTAIN_2;
                    case THREE:
                        return UnlockFeature.MOUNTAIN_3;
                    case FOUR:
                        return UnlockFeature.MOUNTAIN_4;
                    case FIVE:
                        return UnlockFeature.MOUNTAIN_5;
                    case SIX:
                        return UnlockFeature.MOUNTAIN_6;
                    case SEVEN:
                        return UnlockFeature.MOUNTAIN_7;
                    case EIGHT:
                        return UnlockFeature.MOUNTAIN_8;
                    case NINE:
                        return UnlockFeature.MOUNTAIN_9;
                    case TEN:
                        return UnlockFeature.MOUNTAIN_10;
                    case ELEVEN:
                        return UnlockFeature.MOUNTAIN_11;
                    case TWELVE:
                        return UnlockFeature.MOUNTAIN_12;
                    default:
                        return null;
                }
            // Any mode not listed above yields null, whatever its tier.
            default:
                return null;
        }
    }
    
    /**
     * Returns the first constant, in declaration order, whose stored requiredLevel equals the
     * argument, or null if none does. For 1 that is CHAPTER_2; for -1 it is ALCHEMY, the first
     * constant built without a level.
     */
    public static UnlockFeature fromRequiredLevel(int requiredLevel) {
        for (UnlockFeature unlockFeature : cachedValues) {
            if (unlockFeature.requiredLevel == requiredLevel) {
                return unlockFeature;
            }
        }
        return null;
    }
}
