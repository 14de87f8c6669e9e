/*
 * Answers hero essence lookups from tab-separated tables, each loaded when this class initializes.
 * Every nested stats class calls loadWithDefaultSource in its constructor; its onSizes allocates
 * the maps that its applyValue then fills from table cells, so onSizes must run first. Its report
 * overrides keep optional rows and columns from being reported. The public static getters read
 * those maps and return a fallback (DEFAULT rarity, 0, an empty map, NONE) when an entry is
 * absent. getAllStats exposes the same ten table objects.
 */
package com.prirevik.voxelgo.game.data.essence;

import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stats pertaining to Hero Essence.
 */
public class HeroEssenceStats {

    // Subclass specific tables - each class is tagged with its role.
    private static final SubclassEssenceTierStats paladinRecipes = new SubclassEssenceTierStats("paladin_recipes.tab",
        HeroRole.TANK);
    /**
     * The role passed here selects the table's rows: only playable units whose passive equals it
     * get per-tier maps, so tables that share a role cover the same heroes.
     */
    private static final SubclassEssenceTierStats guardianRecipes = new SubclassEssenceTierStats("guardian_recipes.tab",
        HeroRole.TANK);
    private static final SubclassEssenceTierStats warlordRecipes = new SubclassEssenceTierStats("warlord_recipes.tab",
        HeroRole.DAMAGE);
    private static final SubclassEssenceTierStats warlockRecipes = new SubclassEssenceTierStats("warlock_recipes.tab",
        HeroRole.DAMAGE);
    private static final SubclassEssenceTierStats spiritmancerRecipes = new SubclassEssenceTierStats("spiritmancer_recipes.tab",
        HeroRole.SUPPORT);
    private static final SubclassEssenceTierStats spellwardRecipes = new SubclassEssenceTierStats("spellward_recipes.tab",
        HeroRole.SUPPORT);

    // Static tables
    private static final RecipeTierStats recipeTierStats = new RecipeTierStats("essence_tier_stats.tab");
    /**
     * Base values are keyed by essence rarity, while the ascension table on the next line is keyed
     * by ascension tier number.
     */
    private static final BonusValuesStats bonusValueStats = new BonusValuesStats("essence_bonus_value_stats.tab");
    private static final AscensionBonusValuesStats ascensionBonusValueStats = new AscensionBonusValuesStats("essence_ascension_bonus_value_stats.tab");
    private static EssenceEXPStats essenceExpStats = new EssenceEXPStats();


    // List of all stats class
    private static final List<? extends GeneralStats<?,?>> allStats = Arrays.<GeneralStats<?, ?>>asList(paladinRecipes, guardianRecipes, warlordRecipes,
        warlockRecipes, spiritmancerRecipes, spellwardRecipes, recipeTierStats, bonusValueStats, ascensionBonusValueStats, essenceExpStats);

    /**
     * Returns the ten loaded tables in declaration order; Arrays.asList gives a fixed-size list,
     * so callers cannot add or remove entries.
     */
    public static Collection<? extends GeneralStats<?,?>> getAllStats() {
        return allStats;
    }

    /**
     * Retrieves the aspect that the given slot in a given upgrade tier offers for a given hero.
     */
    public static PowerType getAspect(UnitType hero, HeroClass heroClass, Tier tier, EssenceTier slot) {
        // getSubclassStats returns null for any class outside its six cases, so heroClass must be
        // one of those subclasses.
        SubclassEssenceTierStats stats = getSubclassStats(heroClass);

        // No hero class associated with this unit
        if (stats.aspects.get(hero) == null) {
            return PowerType.NONE;
        } else {
            // Every tier except NONE has a slot map, so tier must not be NONE. The slot lookup
            // yields null when the column was missing or its value did not name a PowerType.
            return stats.aspects.get(hero).get(tier).get(slot);
        }
    }

    /**
     * Retrieves the requisite role of the essence that needs to be supplied in the given slot in the given tier for the given hero.
     */
    public static HeroRole getSlotType(UnitType hero, HeroClass heroClass, Tier tier, EssenceTier slot) {
        SubclassEssenceTierStats stats = getSubclassStats(heroClass);

        // No hero class associated with this unit
        if (stats.slotTypes.get(hero) == null) {
            return HeroRole.NONE;
        } else {
            // Same shape as getAspect, so the same tier and null-slot rules apply.
            return stats.slotTypes.get(hero).get(tier).get(slot);
        }
    }

    /**
     * Maximum skill level that will be filled in a given tier.
     */
    public static int getMaxSkillLevel(Tier tier, int ascensionTier) {
        // Example: a table value of 300, getTlRequired() returning 50 and ascensionTier 2 give 300
        // + 100 = 400.
        Integer result = recipeTierStats.maxSkillLevels.get(tier);
        if (result != null) {
            // Only the local Integer is replaced; the value stored in the map is not changed.
            result += AscensionStats.getTlRequired() * ascensionTier;
        } else if (GameConfig.buildType != BuildType.RELEASE) {
            // Non-release builds without a table entry scale 285 per level, e.g. ascensionTier 1
            // gives 570; release builds fall through to 1.
            return 285 + 285 * ascensionTier;
        }
        return result == null ? 1 : result;
    }

    /**
     * The minimum rarity needed for essences in a given slot in this tier
     */
    public static RarityTier getRarityRequired(Tier tier) {
        RarityTier result = recipeTierStats.rarityRequired.get(tier);
        // Tiers absent from the table, or whose cell failed to parse, get RarityTier.DEFAULT.
        return result == null ? RarityTier.DEFAULT : result;
    }

    /**
     * The minimum rarity needed for any essence to even qualify for a slot in the given tier
     */
    public static RarityTier getMinEssenceRarity(Tier tier) {
        RarityTier result = recipeTierStats.minEssenceRarity.get(tier);
        return result == null ? RarityTier.DEFAULT : result;
    }

    /**
     * The resource costs for upgrading a given tier
     */
    public static Map<ResourceType, Integer> getCosts(Tier tier) {
        Map<ResourceType, Integer> result = recipeTierStats.goldAndXpCosts.get(tier);
        // The fallback is Collections.emptyMap, which rejects writes, and a found map is the
        // table's own instance, so callers must treat the result as read-only.
        return result == null ? Collections.<ResourceType, Integer>emptyMap() : result;
    }

    /**
     * Essence bonus slot 1 bonus value getter
     */
    public static float getPrimaryBonus(HeroRole slot, RarityTier type, int ascensionTier) {
        return getBonusValue(1, slot, type, ascensionTier);
    }

    /**
     * Essence bonus slot 2 bonus value getter
     */
    public static float getSecondaryBonus(HeroRole slot, RarityTier type, int ascensionTier) {
        return getBonusValue(2, slot, type, ascensionTier);
    }

    /**
     * Essence bonus slot 3 bonus value getter
     */
    public static float getTertiaryBonus(HeroRole slot, RarityTier type, int ascensionTier) {
        return getBonusValue(3, slot, type, ascensionTier);
    }

    /**
     * Essence base bonus getter
     */
    public static float getBaseBonus(HeroRole type, RarityTier slot, int ascensionTier) {
        // Index 0 of a cell's comma-separated list is the base bonus; the slot getters above use
        // indices 1 to 3.
        return getBonusValue(0, type, slot, ascensionTier);
    }

    /**
     * For ascensionTier 0 the rarity-keyed base table is used; for any other tier the ascension
     * table is keyed by that tier number and the RarityTier argument is ignored. Example: the cell
     * "1.5, 3, 4.5" splits into three strings, so bonusNumber 1 returns 3.0 and bonusNumber 3
     * fails the length check and returns 0.
     */
    public static float getBonusValue(int bonusNumber, HeroRole type, RarityTier slot, int ascensionTier) {
        if (ascensionTier == 0) {
            EnumMap<RarityTier, String[]> bonusValuesEssenceRarity = bonusValueStats.bonusValues.get(type);
            if (bonusValuesEssenceRarity != null) {
                String[] bonusValueArray = bonusValuesEssenceRarity.get(slot);
                if (bonusValueArray != null && bonusValueArray.length > bonusNumber) {
                    // A value that does not parse as a float also yields 0.
                    return StringParser.parseFloatOr(bonusValueArray[bonusNumber], 0f);
                }
            }
        } else {
            IntMap<String[]> bonusValuesEssenceRarity = ascensionBonusValueStats.bonusValues.get(type);
            if (bonusValuesEssenceRarity != null) {
                String[] bonusValueArray = bonusValuesEssenceRarity.get(ascensionTier);
                if (bonusValueArray != null && bonusValueArray.length > bonusNumber) {
                    return StringParser.parseFloatOr(bonusValueArray[bonusNumber], 0f);
                }
            }
        }

        // Reached for a role, rarity or ascension tier with no entry, or a list too short for
        // bonusNumber.
        return 0f;
    }

    /**
     * Returns the exp value for a given essence rarity
     */
    public static int getEssenceExp(RarityTier essenceRarity) {
        Integer exp = essenceExpStats.expValues.get(essenceRarity);
        // Rarities without a row, or whose EXP cell failed to parse, give 0.
        return exp == null ? 0 : exp;
    }

    /**
     * Returns the secondary essence rarity for a given essence rarity.
     */
    public static RarityTier getSecondaryEssence(RarityTier essenceRarity) {
        RarityTier secondaryEssence = essenceExpStats.secondaryEssenceValues.get(essenceRarity);
        // Missing rows or names that match no RarityTier resolve to DEFAULT.
        return secondaryEssence == null ? RarityTier.DEFAULT : secondaryEssence;
    }

    private static SubclassEssenceTierStats getSubclassStats(HeroClass heroClass) {
        switch (heroClass) {
            case PALADIN:
                return paladinRecipes;
            case GUARDIAN:
                return guardianRecipes;
            case WARLORD:
                return warlordRecipes;
            case WARLOCK:
                return warlockRecipes;
            case SPIRITMANCER:
                return spiritmancerRecipes;
            case SPELLWARD:
                return spellwardRecipes;
            default:
                break;
        }
        // Every other class, including the default branch, gets null.
        return null;
    }

    /**
     * Rows are ascension levels parsed as integers and columns are HeroRole names; each cell holds
     * a comma-separated list of bonus values.
     */
    static class AscensionBonusValuesStats extends VGOGeneralStats {

        EnumMap<HeroRole, IntMap<String[]>> bonusValues;

        public AscensionBonusValuesStats(String fileName) {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(HeroRole.class));
            this.loadWithDefaultSource(fileName);
        }

        @Override
        protected final void onSizes(int rows, int cols) {
            super.onSizes(rows, cols);
            // Allocated before any cells arrive because applyValue writes straight into this map.
            bonusValues = new EnumMap<>(HeroRole.class);
        }

        @Override
        protected final void applyValue(Object row, Object column, String value) {
            Integer ascensionLevel = (Integer) row;
            final HeroRole role = (HeroRole) column;
            // The regex also removes whitespace around each comma, so "1, 2 ,3" becomes "1", "2",
            // "3".
            String[] values = value.split("\\s*,\\s*");

            // Only these three roles are stored; cells under any other role column are dropped
            // without a report.
            switch (role) {
                case TANK:
                case DAMAGE:
                case SUPPORT:
                    // Each role's inner map is created on its first cell.
                    IntMap<String[]> bonusValuesEssenceRarity = bonusValues.get(role);
                    if (bonusValuesEssenceRarity == null) {
                        bonusValuesEssenceRarity = new IntMap<>();
                        bonusValues.put(role, bonusValuesEssenceRarity);
                    }

                    // A repeated ascension level replaces the earlier list.
                    bonusValuesEssenceRarity.put(ascensionLevel, values);
            }
        }

        /**
         * A missing column is reported for every role except NONE and CONTROL.
         */
        @Override
        protected final void reportMissingColumn(String colName, Object col) {
            HeroRole role = (HeroRole) col;
            if (role != HeroRole.NONE) {
                if (role != HeroRole.CONTROL) {
                    super.reportMissingColumn(colName, role);
                    return;
                }
            }
        }
    }

    /**
     * Rows are RarityTier names and columns are HeroRole names; getBonusValue reads this table
     * when the ascension tier is 0.
     */
    static class BonusValuesStats extends VGOGeneralStats {

        EnumMap<HeroRole, EnumMap<RarityTier, String[]>> bonusValues;

        public BonusValuesStats(String fileName) {
            super(new EnumKeyMap<>(RarityTier.class), new EnumKeyMap<>(HeroRole.class));
            loadWithDefaultSource(fileName);
        }

        @Override
        protected final void onSizes(int rows, int cols) {
            super.onSizes(rows, cols);
            bonusValues = new EnumMap<>(HeroRole.class);
        }

        @Override
        protected final void applyValue(Object row, Object column, String value) {
            RarityTier slot = (RarityTier) row;
            final HeroRole rarity = (HeroRole) column;
            // Splits the cell the same way as the ascension table, trimming whitespace around
            // commas.
            String[] bonusValueArray = value.split("\\s*,\\s*");

            // As in the ascension table, only TANK, DAMAGE and SUPPORT columns are kept.
            switch (rarity) {
                case TANK:
                case DAMAGE:
                case SUPPORT:
                    EnumMap<RarityTier, String[]> bonusValuesEssenceRarity = bonusValues.get(rarity);
                    if (bonusValuesEssenceRarity == null) {
                        bonusValuesEssenceRarity = new EnumMap<>(RarityTier.class);
                        bonusValues.put(rarity, bonusValuesEssenceRarity);
                    }

                    // Stores the list under the row's rarity inside the column role's map.
                    bonusValuesEssenceRarity.put(slot, bonusValueArray);
            }
        }

        @Override
        protected final void reportMissingRow(String fileName, Object row) {
            RarityTier slot = (RarityTier) row;
            // Only rarities at or after RED in enum order are required; missing lower rarities are
            // not reported.
            if (slot.ordinal() >= RarityTier.RED.ordinal()) {
                super.reportMissingRow(fileName, slot);
            }
        }

        @Override
        protected final void reportUnknownRow(String fileName, String rowTitle) {
            // Row titles starting with RED_ or GOLD_ that match no RarityTier are ignored rather
            // than reported.
            if (rowTitle.startsWith("RED_") || rowTitle.startsWith("GOLD_")) {
                return;
            }

            super.reportUnknownRow(fileName, rowTitle);
        }

        @Override
        protected final void reportMissingColumn(String fileName, Object column) {
            HeroRole rarity = (HeroRole) column;
            // NONE and CONTROL columns may be absent without a report.
            if (rarity != HeroRole.NONE) {
                if (rarity != HeroRole.CONTROL) {
                    super.reportMissingColumn(fileName, rarity);
                    return;
                }
            }
        }
    }

    /**
     * Rows are RarityTier names and the two columns are the EssenceExpKey constants: an integer
     * experience value and the rarity of the secondary essence.
     */
    static class EssenceEXPStats extends VGOGeneralStats {

        protected Map<RarityTier, Integer> expValues;
        protected Map<RarityTier, RarityTier> secondaryEssenceValues;

        protected EssenceEXPStats() {
            super(new EnumKeyMap<>(RarityTier.class), new EnumKeyMap<>(EssenceExpKey.class));
            loadWithDefaultSource("essence_exp_stats.tab");
        }

        @Override
        protected final void onSizes(int rows, int cols) {
            // Both maps are sized from the row count before cells are applied.
            this.expValues = new HashMap<>(rows);
            this.secondaryEssenceValues = new HashMap<>(rows);
        }

        @Override
        protected final void applyValue(Object row, Object column, String value) {
            RarityTier rarity = (RarityTier) row;

            switch ((EssenceExpKey) column) {
                case EXP:
                    // Unparseable experience values are stored as 0.
                    expValues.put(rarity, StringParser.parseIntOr(value, 0));
                    break;
                case SECONDARY_ESSENCE:
                    // A name that matches no RarityTier is stored as DEFAULT.
                    secondaryEssenceValues.put(rarity, AdNetwork.tryValueOf(RarityTier.class, value, RarityTier.DEFAULT));
                    break;
            }
        }

        @Override
        protected final void reportUnknownRow(String fileName, String rowTitle) {
            // GOLD_ rows that match no RarityTier are not reported.
            if (rowTitle.startsWith("GOLD_")) {
                return;
            }

            super.reportUnknownRow(fileName, rowTitle);

        }

        @Override
        protected final void reportMissingRow(String fileName, Object row) {
            RarityTier currentRarity = (RarityTier) row;
            // compareTo follows ordinal order, so this matches the RED threshold used for the
            // bonus table.
            if (currentRarity.compareTo(RarityTier.RED) >= 0) {
                super.reportMissingRow(fileName, currentRarity);
            }
        }
    }

    /**
     * Rows are Tier names and columns are RecipeStatKey constants; one row supplies a tier's
     * costs, skill cap and rarity requirements.
     */
    static class RecipeTierStats extends VGOGeneralStats {

        Map<Tier, Map<ResourceType, Integer>> goldAndXpCosts;
        Map<Tier, Integer> maxSkillLevels;
        Map<Tier, RarityTier> rarityRequired;
        Map<Tier, RarityTier> minEssenceRarity;

        public RecipeTierStats(String fileName) {
            super(new EnumKeyMap<>(Tier.class), new EnumKeyMap<>(RecipeStatKey.class));
            this.loadWithDefaultSource(fileName);
        }

        @Override
        protected final void onSizes(int rows, int cols) {
            super.onSizes(rows, cols);
            goldAndXpCosts = new HashMap<>(rows);
            maxSkillLevels = new HashMap<>(rows);
            rarityRequired = new HashMap<>(rows);
            minEssenceRarity = new HashMap<>(rows);
        }

        @Override
        protected final void applyValue(Object row, Object column, String value) {
            Tier tier = (Tier) row;

            switch ((RecipeStatKey) column) {
                case HERO_XP_COST:
                    // Both cost columns share one per-tier map, so a tier with both cells ends up
                    // holding HERO_XP and GOLD together.
                    Map<ResourceType, Integer> tierCosts = goldAndXpCosts.get(tier);
                    if (tierCosts == null) {
                        tierCosts = new HashMap<>();
                        goldAndXpCosts.put(tier, tierCosts);
                    }
                    // An unparseable cost is stored as 0.
                    tierCosts.put(ResourceType.HERO_XP, StringParser.parseIntOr(value, 0));
                    break;
                case GOLD_COST:
                    tierCosts = goldAndXpCosts.get(tier);
                    if (tierCosts == null) {
                        tierCosts = new HashMap<>();
                        goldAndXpCosts.put(tier, tierCosts);
                    }
                    tierCosts.put(ResourceType.GOLD, StringParser.parseIntOr(value, 0));
                    break;
                case MAX_SKILL_LEVEL:
                    // This is the only integer column here read with parseIntWithCommas instead of
                    // parseIntOr.
                    maxSkillLevels.put(tier, StringParser.parseIntWithCommas(value));
                    break;
                case RARITY_REQUIRED:
                    // A name that matches no RarityTier is stored as DEFAULT, which
                    // getRarityRequired would also return for a missing tier.
                    rarityRequired.put(tier, AdNetwork.tryValueOf(RarityTier.class, value, RarityTier.DEFAULT));
                    break;
                case MIN_ESSENCE_RARITY_REQUIRED:
                    minEssenceRarity.put(tier, AdNetwork.tryValueOf(RarityTier.class, value, RarityTier.DEFAULT));
                    break;
            }
        }

        @Override
        protected final void reportUnknownRow(String fileName, String rowTitle) {
            // TIER_ rows that match no Tier constant are not reported.
            if (rowTitle.startsWith("TIER_")) {
                return;
            }

            super.reportUnknownRow(fileName, rowTitle);
        }

        @Override
        protected final void reportMissingRow(String fileName, Object row) {
            Tier tier = (Tier) row;
            // Every real tier must have a row; only NONE may be absent.
            if (tier != Tier.NONE) {
                super.reportMissingRow(fileName, tier);
            }
        }
    }

    /**
     * Rows are hero UnitType names and columns are free strings whose text encodes a tier, an
     * essence slot and whether the cell is an aspect or a required slot role.
     */
    static class SubclassEssenceTierStats extends VGOGeneralStats {

        Map<UnitType, Map<Tier, Map<EssenceTier, PowerType>>> aspects;
        Map<UnitType, Map<Tier, Map<EssenceTier, HeroRole>>> slotTypes;
        private HeroRole subclassType;

        public SubclassEssenceTierStats(String fileName, HeroRole subclass) {
            super(new EnumKeyMap<>(UnitType.class), TypeParser.STRING_PARSER);
            this.subclassType = subclass;
            this.loadWithDefaultSource(fileName);
        }

        @Override
        protected final void onSizes(int rows, int cols) {
            // Builds empty nested maps ahead of parsing, so applyValue can look up hero and tier
            // directly without creating them.
            aspects = new HashMap<>();
            slotTypes = new HashMap<>();

            for (UnitType type : UnitType.getValues()) {
                if (!UnitStats.isPlayable(type)) {
                    continue;
                }

                // Only playable heroes of this table's role get entries
                if (UnitStats.getPassive(type) == subclassType) {
                    Map<Tier, Map<EssenceTier, PowerType>> aspectTiers = new HashMap<>();
                    Map<Tier, Map<EssenceTier, HeroRole>> slotTypeTiers = new HashMap<>();
                    aspects.put(type, aspectTiers);
                    slotTypes.put(type, slotTypeTiers);

                    // Fill each essence tier with blank slots
                    for (Tier tier : Tier.getValues()) {
                        // NONE gets no slot map, so lookups with Tier.NONE find null.
                        if (tier == Tier.NONE) {
                            continue;
                        }

                        Map<EssenceTier, PowerType> slots = new HashMap<>();
                        Map<EssenceTier, HeroRole> slotTypeSlots = new HashMap<>();
                        aspectTiers.put(tier, slots);
                        slotTypeTiers.put(tier, slotTypeSlots);
                    }
                }
            }
        }

        @Override
        protected final void applyValue(Object row, Object column, String value) {
            // The row's hero must be one that onSizes prepared; for any other hero
            // aspects.get(type) returns null.
            UnitType type = (UnitType) row;
            String columnStr = (String) column;
            // Columns ending in _ASPECT fill aspects with a PowerType; every other column is read
            // as a HeroRole for slotTypes.
            if (columnStr.endsWith("_ASPECT")) {
                // A value that names no PowerType is stored as null.
                PowerType aspect = AdNetwork.tryValueOf(PowerType.class, value, null);
                EssenceTier slot = getSlot(columnStr);
                Tier tier = getTier(columnStr);

                // If getTier resolved to NONE, the tier lookup returns null.
                Map<EssenceTier, PowerType> slots = aspects.get(type).get(tier);
                slots.put(slot, aspect);
            } else {
                // A value that names no HeroRole is stored as null.
                HeroRole slotType = AdNetwork.tryValueOf(HeroRole.class, value, null);
                EssenceTier slot = getSlot(columnStr);
                Tier tier = getTier(columnStr);

                Map<EssenceTier, HeroRole> slotTypes = this.slotTypes.get(type).get(tier);
                slotTypes.put(slot, slotType);
            }
        }

        @Override
        protected final void reportUnknownRow(String fileName, String rowTitle) {
            // Bracketed row titles are not reported as unknown.
            if (rowTitle.startsWith("[") && rowTitle.endsWith("]")) {
                return;
            }

            super.reportUnknownRow(fileName, rowTitle);
        }

        @Override
        protected final void reportMissingRow(String fileName, Object row) {
            UnitType hero = (UnitType) row;
            // A missing row is reported only for heroes that onSizes would have built entries for.
            if (UnitStats.isPlayable(hero) && UnitStats.getPassive(hero) == subclassType) {
                super.reportMissingRow(fileName, hero);
            }
        }

        private static EssenceTier getSlot(String columnStr) {
            // Each pattern ends with an underscore, so a slot number must be followed by another
            // segment; a column matching none returns null, which becomes a null slot key.
            if (columnStr.contains("_SLOT_1_")) {
                return EssenceTier.ONE;
            } else if (columnStr.contains("_SLOT_2_")) {
                return EssenceTier.TWO;
            } else if (columnStr.contains("_SLOT_3_")) {
                return EssenceTier.THREE;
            } else if (columnStr.contains("_SLOT_4_")) {
                return EssenceTier.FOUR;
            }
            return null;
        }

        private static Tier getTier(String columnStr) {
            // The tier name ends at the first underscore at index 5 or later. For a column such as
            // "TIER_2_SLOT_1_ASPECT" that underscore is at 6, giving "TIER_2"; an unmatched name
            // gives NONE. A column with no underscore from index 5 on makes indexOf return -1, and
            // substring then throws.
            return AdNetwork.tryValueOf(Tier.class, columnStr.substring(0, columnStr.indexOf('_', 5)), Tier.NONE);
        }
    }
}
