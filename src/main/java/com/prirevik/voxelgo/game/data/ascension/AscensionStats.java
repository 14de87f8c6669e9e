/*
 * Gathers ascension tuning data. Table loaders built as static fields call loadWithDefaultSource
 * in their constructors during class initialization, and the static getters answer per-level,
 * per-star and per-rarity questions from what they parsed. Each loader's onSizes allocates new
 * storage, and applyValue fills it one cell at a time, so values from an earlier load are
 * discarded. Constants keep their built-in defaults until AscensionConstantStats assigns the
 * loaded object. Lookups past the loaded data return -1, 1 or Integer.MAX_VALUE, depending on the
 * getter.
 */
package com.prirevik.voxelgo.game.data.ascension;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

/**
 * Stats for the Ascension system.
 */
public class AscensionStats {

    /**
     * The loader constructors below read these names while the static fields initialize; they are
     * non-null then only because they are declared first, and assigning them later does not affect
     * loads that already ran.
     */
    public static String ascensionCostsFile = "ascension_costs.tab";
    public static String essenceAscensionCostsFile = "essence_ascension_costs.tab";
    public static String levelLimitsFile = "ascension_level_limits.tab";
    public static String epicSkillCostsFile = "ascension_epic_skill_costs.tab";
    public static String powerStatsFile = "ascension_power_stats.tab";
    private static String constantsFile = "ascension_constants.tab";
    private static String skillCostsFile = "ascension_skill_costs.tab";
    private static String honorSkillCostsFile = "ascension_honor_skill_costs.tab";
    private static String heroLevelCostsFile = "ascension_hero_level_costs.tab";

    /**
     * Declared before constantStats, so the default is in place before the loader can replace it
     * and cannot overwrite a loaded value.
     */
    static Constants constants = new Constants();
    /**
     * Three instances of one loader class, one per file, each with its own values map.
     */
    private static final AscensionAdjustedCostStats skillCostStats = new AscensionAdjustedCostStats(skillCostsFile);
    private static final AscensionAdjustedCostStats honorSkillCostStats = new AscensionAdjustedCostStats(honorSkillCostsFile);
    private static final AscensionAdjustedCostStats heroLevelCostStats = new AscensionAdjustedCostStats(heroLevelCostsFile);
    private static final AscensionEpicGearCostStats epicGearCostStats = new AscensionEpicGearCostStats();
    private static final AscensionCostStats costStats = new AscensionCostStats();
    private static final AscensionStarStats starStats = new AscensionStarStats();
    private static final AscensionLevelLimitStats levelLimitStats = new AscensionLevelLimitStats();
    private static final EssenceAscensionCostStats essenceCostStats = new EssenceAscensionCostStats();

    private static final VGOConstantStats<Constants> constantStats = new AscensionConstantStats(
            constantsFile,
            Constants.class
    );

    /**
     * All nine loaders in one fixed-size list; getAllStats returns this list itself.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
            constantStats,
            skillCostStats,
            honorSkillCostStats,
            heroLevelCostStats,
            epicGearCostStats,
            costStats,
            starStats,
            levelLimitStats,
            essenceCostStats
    );

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static int getStarsRequired() { return constants.STARS_REQ; }
    public static RarityTier getRarityRequired() { return constants.RARITY_REQ; }
    public static RarityTier getEssenceRarityRequired() { return constants.ESSENCE_RARITY_REQ; }
    public static int getTlRequired() { return constants.TL_REQ; }
    public static float getAscensionLvlSkillScalar() { return constants.ASCENSION_LVL_SKILL_SCALAR; }
    public static int getStartingPrismaticLevel() { return constants.STARTING_PRISMATIC_LEVEL; }
    /** Skill levels each ascension adds to the skill cap (the ascension level skill scalar, whole levels). */
    public static int getLevelsPerAscension() { return (int) constants.ASCENSION_LVL_SKILL_SCALAR; }
    public static Tier getEssenceTierRequired() { return constants.ESSENCE_TIER_REQ; }
    /**
     * Reads the row for the next level, so level 4 reads row 5. A missing row returns -1, the same
     * value an unparsable cell stores.
     */
    public static int getHeroXpCost(int currentLevel) { return essenceCostStats.heroXpCosts.get(currentLevel + 1, -1); }

    /**
     * level is a 0-based index: row 1 of the cost file sits at index 0, so getAscensionStones(0)
     * returns row 1's stones. Negative or too-large levels return -1.
     */
    public static int getAscensionStones(int level) {
        if (level >= 0 && level < costStats.stoneCosts.length) {
            return costStats.stoneCosts[level];
        }
        return -1;
    }

    /**
     * Same indexing and -1 fallback as getAscensionStones, using the ascend cost column.
     */
    public static int getAscendCost(int level) {
        if (level >= 0 && level < costStats.ascendCosts.length) {
            return costStats.ascendCosts[level];
        }
        return -1;
    }

    public static int getMaxLevel(RarityTier rarity) {
        // The rarity passes through UnitStats.getCappedRarity first, matching the rows that
        // reportMissingRow expects; a rarity with no loaded limit gets 1.
        Integer max = levelLimitStats.maxLevels.get(UnitStats.getCappedRarity(rarity));
        if (max != null) {
            return max;
        }
        return 1;
    }

    /**
     * The highest ascension level any rarity can reach; 1 when no limits are loaded, as for a
     * missing rarity.
     */
    public static int getMaxLevel() {
        // Starting at 1 means limits of 1 or less never lower the result; limits of 3 and 6 give
        // 6.
        int max = 1;
        for (Integer limit : levelLimitStats.maxLevels.values()) {
            if (limit != null && limit > max) {
                max = limit;
            }
        }
        return max;
    }

    public static int getMaxHonorLevel(RarityTier rarity) {
        // Same capped-rarity lookup and default of 1 as getMaxLevel, using the honor column.
        Integer maxHonor = levelLimitStats.maxHonorLevels.get(UnitStats.getCappedRarity(rarity));
        if (maxHonor != null) {
            return maxHonor;
        }
        return 1;
    }

    /**
     * The argument is the row key itself, unlike getHeroXpCost, which adds one. A level with no
     * row returns Integer.MAX_VALUE, not the -1 that the stone and ascend getters return.
     */
    public static int getSkillCost(int previousLevel) {
        return skillCostStats.values.get(previousLevel, Integer.MAX_VALUE);
    }

    public static int getHonorSkillCost(int previousLevel) {
        return honorSkillCostStats.values.get(previousLevel, Integer.MAX_VALUE);
    }

    public static int getHeroLevelCost(int previousLevel) {
        return heroLevelCostStats.values.get(previousLevel, Integer.MAX_VALUE);
    }

    /**
     * The three epic shard getters use the same row-key convention and Integer.MAX_VALUE fallback
     * as getSkillCost.
     */
    public static int getEpicHeroShards(int previousLevel) {
        return epicGearCostStats.heroShards.get(previousLevel, Integer.MAX_VALUE);
    }

    public static int getEpicGearShards(int previousLevel) {
        return epicGearCostStats.gearShards.get(previousLevel, Integer.MAX_VALUE);
    }

    public static int getEpicAscensionShards(int previousLevel) {
        return epicGearCostStats.ascensionShards.get(previousLevel, Integer.MAX_VALUE);
    }

    public static float getStarScalar(int stars) {
        // Stars are clamped to 1..5 before indexing, so 0 reads row 1 and 7 reads row 5; this
        // needs the power stats file to have at least five rows.
        stars = MathUtils.clamp(stars, 1, 5);
        return starStats.starScalars[stars - 1];
    }

    public static float getPromotionScalar() { return constants.PROMOTION_SCALAR; };

    /**
     * The star cap: the power file holds one scalar row per star, so its row count is the
     * highest star count a hero reaches.
     */
    public static int getMaxStars() {
        return starStats.starScalars.length;
    }

    /**
     * Keeps the hero XP cost per level row; onSizes replaces the map, so each load starts empty.
     */
    static class EssenceAscensionCostStats extends VGOGeneralStats {

        EssenceAscensionCostStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(AscensionXpCost.class));
            loadWithDefaultSource(essenceAscensionCostsFile);
        }

        IntMap<Integer> heroXpCosts;

        @Override
        protected final void onSizes(int expectedRows, int expectedCols) {
            super.onSizes(expectedRows, expectedCols);
            heroXpCosts = new IntMap<>(expectedRows);
        }

        @Override
        protected final void applyValue(Object rowKey, Object colKey, String value) {
            int level = (Integer) rowKey;
            AscensionXpCost column = (AscensionXpCost) colKey;
            switch (column) {
                // With -1 as the parse fallback, an unparsable cell looks the same as a missing
                // row to getHeroXpCost.
                case HERO_XP_COST -> heroXpCosts.put(level, StringParser.parseIntOr(value, -1));
            }
        }
    }

    /**
     * Three shard counts per level row, one IntIntMap per column, all rebuilt together in onSizes.
     */
    static class AscensionEpicGearCostStats extends VGOGeneralStats {

        AscensionEpicGearCostStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(AscensionShardType.class));
            loadWithDefaultSource(epicSkillCostsFile);
        }

        IntIntMap heroShards;
        IntIntMap gearShards;
        IntIntMap ascensionShards;

        @Override
        protected final void onSizes(int expectedRows, int expectedCols) {
            super.onSizes(expectedRows, expectedCols);
            heroShards = new IntIntMap(expectedRows);
            gearShards = new IntIntMap(expectedRows);
            ascensionShards = new IntIntMap(expectedRows);
        }

        @Override
        protected final void applyValue(Object rowKey, Object colKey, String value) {
            int level = (Integer) rowKey;
            AscensionShardType column = (AscensionShardType) colKey;
            switch (column) {
                case HERO_SHARDS_ONE -> heroShards.put(level, StringParser.parseIntWithCommas(value));
                case GEAR_SHARDS_ONE -> gearShards.put(level, StringParser.parseIntWithCommas(value));
                case ASCENSION_SHARDS_ONE -> ascensionShards.put(level, StringParser.parseIntWithCommas(value));
            }
        }
    }

    /**
     * One loader type shared by the skill, honor skill and hero level cost files; only the ONE
     * column is stored, keyed by level row.
     */
    static class AscensionAdjustedCostStats extends VGOGeneralStats {

        AscensionAdjustedCostStats(String resourceName) {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(AscensionStep.class));
            loadWithDefaultSource(resourceName);
        }

        IntIntMap values;

        @Override
        protected final void onSizes(int expectedRows, int expectedCols) {
            super.onSizes(expectedRows, expectedCols);
            values = new IntIntMap(expectedRows);
        }

        @Override
        protected final void applyValue(Object rowKey, Object colKey, String value) {
            int level = (Integer) rowKey;
            AscensionStep column = (AscensionStep) colKey;
            switch (column) {
                case ONE -> values.put(level, StringParser.parseIntWithCommas(value));
            }
        }
    }

    /**
     * One float scalar per star row of the power stats file; the array length also serves as the
     * star cap.
     */
    static class AscensionStarStats extends VGOGeneralStats {

        AscensionStarStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(AscensionScalar.class));
            loadWithDefaultSource(powerStatsFile);
        }

        float[] starScalars;

        @Override
        protected final void onSizes(int expectedRows, int expectedCols) {
            super.onSizes(expectedRows, expectedCols);
            starScalars = new float[expectedRows];
        }

        @Override
        protected final void applyValue(Object rowKey, Object colKey, String value) {
            int star = (Integer) rowKey;
            AscensionScalar column = (AscensionScalar) colKey;
            switch (column) {
                // Row keys are 1-based star counts stored at star - 1, so rows must run from 1 to
                // the row count; row 0, or a row past the count, falls outside the array sized in
                // onSizes.
                case STAR_SCALAR -> starScalars[star - 1] = StringParser.parseFloatWithCommas(value);
            }
        }
    }

    /**
     * Defaults in use until the constants file loads and the whole object is replaced;
     * STARTING_PRISMATIC_LEVEL has no initializer, so it starts at 0.
     */
    public static class Constants {
        @SuppressWarnings("FieldCanBeLocal")
        public RarityTier RARITY_REQ = RarityTier.GOLD_14;
        @SuppressWarnings("FieldCanBeLocal")
        public int STARS_REQ = 5;
        @SuppressWarnings("FieldCanBeLocal")
        public int TL_REQ = 285;
        public Tier ESSENCE_TIER_REQ = Tier.TIER_30;
        public float PROMOTION_SCALAR = 0.2f;
        @SuppressWarnings("FieldCanBeLocal")
        public float ASCENSION_LVL_SKILL_SCALAR = 2;
        public RarityTier ESSENCE_RARITY_REQ = RarityTier.GOLD_14;
        public int STARTING_PRISMATIC_LEVEL;
    }

    /**
     * Stone and ascend costs are held in parallel arrays indexed by row key minus one.
     */
    static class AscensionCostStats extends VGOGeneralStats {

        AscensionCostStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(AscensionCostType.class));
            loadWithDefaultSource(ascensionCostsFile);
        }

        int[] stoneCosts;
        int[] ascendCosts;

        @Override
        protected final void onSizes(int expectedRows, int expectedCols) {
            super.onSizes(expectedRows, expectedCols);
            stoneCosts = new int[expectedRows];
            ascendCosts = new int[expectedRows];
        }

        @Override
        protected final void applyValue(Object rowKey, Object colKey, String value) {
            // Row keys start at 1; subtracting one maps row 1 to index 0, which the getters expose
            // as level 0. Row keys must stay within 1 and the row count.
            int level = (Integer)rowKey - 1;
            AscensionCostType column = (AscensionCostType)colKey;
            switch (column) {
                case ASCENSION_STONES -> stoneCosts[level] = StringParser.parseIntWithCommas(value);
                case ASCEND_COST -> ascendCosts[level] = StringParser.parseIntWithCommas(value);
            }
        }
    }

    /**
     * Limits are keyed by RarityTier rows; a rarity with no row simply has no map entry, and the
     * getters then return 1.
     */
    static class AscensionLevelLimitStats extends VGOGeneralStats {

        AscensionLevelLimitStats() {
            super(new EnumKeyMap<>(RarityTier.class), new EnumKeyMap<>(AscensionLimit.class));
            loadWithDefaultSource(levelLimitsFile);
        }

        EnumMap<RarityTier, Integer> maxLevels;
        EnumMap<RarityTier, Integer> maxHonorLevels;

        @Override
        protected final void onSizes(int expectedRows, int expectedCols) {
            super.onSizes(expectedRows, expectedCols);
            // New maps on each load, so a rarity dropped from the file stops returning its old
            // limit.
            maxLevels = new EnumMap<>(RarityTier.class);
            maxHonorLevels = new EnumMap<>(RarityTier.class);
        }

        @Override
        protected final void applyValue(Object rowKey, Object colKey, String value) {
            RarityTier rarity = (RarityTier)rowKey;
            AscensionLimit column = (AscensionLimit)colKey;
            switch (column) {
                case MAX_LEVEL -> maxLevels.put(rarity, StringParser.parseIntWithCommas(value));
                case MAX_HONOR_LEVEL -> maxHonorLevels.put(rarity, StringParser.parseIntWithCommas(value));
            }
        }

        // Only base rarities are expected to have their own row.
        @Override
        protected final void reportMissingRow(String path, Object rowKey) {
            RarityTier rarity = (RarityTier) rowKey;
            // Reports only when capping leaves the rarity unchanged; other rarities are read
            // through their capped row, so their own missing row is ignored.
            if (UnitStats.getCappedRarity(rarity) == rarity) {
                super.reportMissingRow(path, rarity);
            }
        }
    }

}
