/*
 * Maps each chest reward source onto one of the static drop tables. It builds a ChestRollContext
 * describing that chest and rolls the table with the player's seeded random to produce reward
 * drops. The same source-to-faction and source-to-boss mappings feed preview queries that list the
 * heroes or gear a silver, gold or faction chest can hold. Those previews use the shared random
 * under a lock on the table's stats object. Separate odds tables, one for SILVER and one for every
 * other source, answer chance lookups by string key.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.RuleSet;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Holds data on how chests roll for drops
 */
public abstract class ChestStats {

    /**
     * Odds lookups pick silverRollTable only for SILVER; every other source reads goldRollTable.
     */
    private static ChestOddsStats goldRollTable = new ChestOddsStats(RewardSource.GOLD);
    private static ChestOddsStats silverRollTable = new ChestOddsStats(RewardSource.SILVER);

    /**
     * These drop tables are picked by the source switch in openChest. Only the silver, gold and
     * mixed tables are also rolled for the POSSIBLE_HEROES and POSSIBLE_GEAR previews.
     */
    private static SilverChestDrops silverChestDrops = new SilverChestDrops();
    private static GoldChestDrops goldChestDrops = new GoldChestDrops();
    private static FactionChestDropStats mixedChestDrops = new FactionChestDropStats();
    private static FileChestDrops guildChestDrops = new FileChestDrops("guild_chest_drops.tab");
    private static FileChestDrops epicChestDrops = new FileChestDrops("epic_chest_drops.tab");
    private static FileChestDrops bossChestDrops = new FileChestDrops("boss_chest_drops.tab");
    private static FileChestDrops pinataChestDrops = new FileChestDrops("pinata_chest_drops.tab");
    private static ChestPoolDropStats cosmeticChestDrops = new ChestPoolDropStats("cosmetic_chest_drops.tab");
    private static ChestPoolDropStats guaranteedCosmeticChestDrops = new ChestPoolDropStats("guaranteed_cosmetic_chest_drops.tab");

    /**
     * Further file-backed tables, reached only through openChest.
     */
    private static RootChestDropStats dungeonBossChestDrops = new RootChestDropStats("dungeon_boss_chest_drops.tab");
    private static RootChestDropStats overstuffedChestDrops = new RootChestDropStats("overstuffed_chest_drops.tab");
    private static RootChestDropStats heroicChestDrops = new RootChestDropStats("heroic_chest_drops.tab");
    private static RootChestDropStats epicGearChestDrops = new RootChestDropStats("epic_gear_chest_drops.tab");
    private static RootChestDropStats essenceChestDrops = new RootChestDropStats("essence_chest_drops.tab");
    private static RootChestDropStats heroStampChestDrops = new RootChestDropStats("hero_stamp_chest_drops.tab");
    private static RootChestDropStats ascensionChestDrops = new RootChestDropStats("ascension_chest_drops.tab");

    /**
     * Rolls the gear rarity for an item with a fresh context holding just the player and guild.
     * Faction, role and boss columns therefore see their defaults.
     */
    public static Rarity rollGearDrop(Player player, Guild guild, LootItemKind item) {
        return GeneralGearDropTableStats.getInstance().getRarity(new ChestRollContext(player, guild), item);
    }

    /**
     * Asks the cosmetic table whether the item can drop, using a context that carries only the
     * player and guild.
     */
    public static boolean hasCosmeticDrop(Player player, Guild guild, LootItemKind item) {
        return cosmeticChestDrops.isDroppable(new ChestRollContext(player, guild), item);
    }

    /**
     * Holds every drop table that openChest uses, but not the two odds tables. getAllDropTables
     * returns this list as is, so callers get the fixed-size list from Arrays.asList.
     */
    private static final List<? extends GeneralStats<?, ?>> allDropTables =
            Arrays.asList(goldChestDrops, silverChestDrops, mixedChestDrops, guildChestDrops, epicChestDrops,
                    bossChestDrops, pinataChestDrops, dungeonBossChestDrops, overstuffedChestDrops, heroicChestDrops,
                    essenceChestDrops, epicGearChestDrops, cosmeticChestDrops, guaranteedCosmeticChestDrops, heroStampChestDrops, ascensionChestDrops);

    public static Collection<? extends GeneralStats<?, ?>> getAllDropTables() {
        return allDropTables;
    }

    /**
     * Fills a roll context from the arguments and the source, picks the drop table for the source,
     * and generates choices with the player's seeded random for this chest type.
     * primaryFlagIncrement becomes paidRoll and secondaryFlagIncrement becomes itemRoll.
     */
    public static List<RewardDrop> openChest(Player player, Guild guild, RewardSource sourceType, int count, AccountFlag primaryFlag, AccountFlag secondaryFlag, boolean primaryFlagIncrement, boolean secondaryFlagIncrement) {
        ChestRollContext rollContext = new ChestRollContext(player, guild);
        rollContext.primaryFlag = primaryFlag;
        rollContext.secondaryFlag = secondaryFlag;
        rollContext.count = count;
        rollContext.paidRoll = primaryFlagIncrement;
        rollContext.itemRoll = secondaryFlagIncrement;

        rollContext.faction = getChestFaction(sourceType);
        // Only the role-specific gold and epic gear sources set a hero role. For example,
        // TANK_EPIC_GEAR gives TANK while plain EPIC_GEAR gives NONE.
        HeroRole role;
        switch (sourceType) {
            case DAMAGE_GOLD_CHEST:
            case DAMAGE_EPIC_GEAR:
                role = HeroRole.DAMAGE;
                break;
            case SUPPORT_GOLD_CHEST:
            case SUPPORT_EPIC_GEAR:
                role = HeroRole.SUPPORT;
                break;
            case TANK_GOLD_CHEST:
            case TANK_EPIC_GEAR:
                role = HeroRole.TANK;
                break;
            default:
                role = HeroRole.NONE;
        }
        rollContext.heroRole = role;
        // A boss type is set only for boss and dungeon sources; for example, EPIC_WRAITH_DUNGEON
        // gives WRAITH.
        rollContext.bossType = getChestHeroRole(sourceType);
        rollContext.epicDungeon = false;
        // This switch has one case group and no default, so every other source keeps epicDungeon
        // false. No case follows the group, so no break is needed.
        switch (sourceType) {
            case EPIC_DRAGON_HEIR_DUNGEON:
            case EPIC_WRAITH_DUNGEON:
            case EPIC_SCION_DUNGEON:
                rollContext.epicDungeon = true;
        }

        // Each of these flags is true for exactly one source.
        rollContext.goldRarity = sourceType == RewardSource.GOLD_ESSENCE ? true : false;
        rollContext.goldStamp = sourceType == RewardSource.GOLDEN_CHAT_STAMP_CHEST ? true : false;

        // Sources absent from this switch leave ruleSet null and later yield an empty choice list
        // rather than an error.
        RuleSet<ChestRollContext> ruleSet = null;
        switch (sourceType) {
            case SILVER:
                ruleSet = silverChestDrops.getTable();
                break;
            case GOLD:
                ruleSet = goldChestDrops.getTable();
                break;
            case FINESSE:
            case FOCUS:
            case FURY:
            case TANK_GOLD_CHEST:
            case SUPPORT_GOLD_CHEST:
            case DAMAGE_GOLD_CHEST:
                ruleSet = mixedChestDrops.getTable();
                break;
            case BOSS_DRAGON_HEIR:
            case BOSS_POISON_MAGE:
            case BOSS_WRAITH:
                ruleSet = bossChestDrops.getTable();
                break;
            case EPIC:
                ruleSet = epicChestDrops.getTable();
                break;
            case GUILD:
                ruleSet = guildChestDrops.getTable();
                break;
            case PINATA:
                ruleSet = pinataChestDrops.getTable();
                break;
            case COSMETIC:
            case HOLLOW_COSMETIC_CHEST:
            case GOLDEN_COSMETIC_CHEST:
            case SPECIAL_COSMETIC_CHEST:
            case PORTRAIT_FRAME_CHEST:
            case COLOR_CHEST:
                ruleSet = cosmeticChestDrops.getTable();
                break;
            case GUARANTEED_COSMETIC:
            case GUARANTEED_GOLDEN_COSMETIC_CHEST:
            case GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST:
            case SECOND_PLACE_UPGRADE:
            case THIRD_PLACE_UPGRADE:
                ruleSet = guaranteedCosmeticChestDrops.getTable();
                break;
            case DRAGON_HEIR_DUNGEON:
            case EPIC_DRAGON_HEIR_DUNGEON:
            case WRAITH_DUNGEON:
            case EPIC_WRAITH_DUNGEON:
            case SCION_DUNGEON:
            case EPIC_SCION_DUNGEON:
                ruleSet = dungeonBossChestDrops.getTable();
                break;
            case EPIC_GEAR:
            case SUPPORT_EPIC_GEAR:
            case TANK_EPIC_GEAR:
            case DAMAGE_EPIC_GEAR:
            case FINESSE_EPIC_GEAR:
            case FURY_EPIC_GEAR:
            case FOCUS_EPIC_GEAR:
                ruleSet = epicGearChestDrops.getTable();
                break;
            case OVERSTUFFED:
                ruleSet = overstuffedChestDrops.getTable();
                break;
            case HEROIC:
            case FOCUS_HEROIC_CHEST_ROLL:
            case FINESSE_HEROIC_CHEST_ROLL:
            case FURY_HEROIC_CHEST_ROLL:
                ruleSet = heroicChestDrops.getTable();
                break;
            case RED_ESSENCE:
            case GOLD_ESSENCE:
                ruleSet = essenceChestDrops.getTable();
                break;
            case GOLDEN_CHAT_STAMP_CHEST:
                ruleSet = heroStampChestDrops.getTable();
                break;
            case ASCENSION_CHEST:
                ruleSet = ascensionChestDrops.getTable();
                break;
            default:
                ruleSet = null;
                break;
        }

        // The seeded random is keyed by chest type and count, and it is fetched only when a table
        // matched. returnSeed runs after the roll for every source, matched or not.
        LootSource source = ChestHelper.getChestType(sourceType, count);
        List<Choice> choices = ruleSet == null ? Collections.emptyList() : ruleSet.generate(rollContext, player.getSeedRandom(source));
        player.returnSeed(source);
        // Converts with the true flag, as the event chest reward rolls also do, whereas display
        // rolls pass false.
        return AdNetwork.convert(player, choices, true);
    }

    /**
     * Maps boss and dungeon sources to the boss unit they feature. For example, SCION_DUNGEON
     * gives POISON_MAGE, and every other source gives DEFAULT.
     */
    private static UnitType getChestHeroRole(RewardSource rewardSource) {
        switch (rewardSource) {
            case BOSS_DRAGON_HEIR:
            case DRAGON_HEIR_DUNGEON:
            case EPIC_DRAGON_HEIR_DUNGEON:
                return UnitType.DRAGON_HEIR;
            case BOSS_POISON_MAGE:
            case SCION_DUNGEON:
            case EPIC_SCION_DUNGEON:
                return UnitType.POISON_MAGE;
            case BOSS_WRAITH:
            case WRAITH_DUNGEON:
            case EPIC_WRAITH_DUNGEON:
                return UnitType.WRAITH;
            default:
                return UnitType.DEFAULT;
        }
    }

    /**
     * Groups each faction-named source under its faction; for example, FURY_EPIC_GEAR gives FURY.
     * Any other source, including plain GOLD, gives NONE.
     */
    public static PowerType getChestFaction(RewardSource sourceType) {
        switch (sourceType) {
            case FURY:
            case GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST:
            case FURY_EPIC_GEAR:
            case FURY_HEROIC_CHEST_ROLL:
                return PowerType.FURY;
            case FINESSE:
            case GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST:
            case FINESSE_EPIC_GEAR:
            case FINESSE_HEROIC_CHEST_ROLL:
                return PowerType.FINESSE;
            case FOCUS:
            case GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST:
            case FOCUS_EPIC_GEAR:
            case FOCUS_HEROIC_CHEST_ROLL:
                return PowerType.FOCUS;
            default:
                return PowerType.NONE;
        }
    }

    /**
     * Rolls the POSSIBLE_HEROES entry of the source's table and keeps each chosen item that maps
     * to a unit whose hero is available. Only SILVER, GOLD, FINESSE, FOCUS and FURY are handled;
     * other sources return an empty set. Faction and boss type are set on the context, while role,
     * count and flags stay at their defaults.
     */
    public static Set<UnitType> getPossibleHeroes(Player player, Guild guild, RewardSource type) {
        ChestRollContext rollContext = new ChestRollContext(player, guild);
        rollContext.faction = getChestFaction(type);
        rollContext.bossType = getChestHeroRole(type);
        List<Choice> choices;
        switch (type) {
            case SILVER:
                // The lock on the stats object serializes rolls on this table that draw from the
                // shared random.
                synchronized (silverChestDrops) {
                    choices = silverChestDrops.getTable().roll("POSSIBLE_HEROES", rollContext, RandomUtil.getSharedRandom());
                }
                break;
            case GOLD:
                synchronized (goldChestDrops) {
                    choices = goldChestDrops.getTable().roll("POSSIBLE_HEROES", rollContext, RandomUtil.getSharedRandom());
                }
                break;
            case FINESSE:
            case FOCUS:
            case FURY:
                synchronized (mixedChestDrops) {
                    choices = mixedChestDrops.getTable().roll("POSSIBLE_HEROES", rollContext, RandomUtil.getSharedRandom());
                }
                break;
            default:
                choices = Collections.emptyList();
        }

        Set<UnitType> heroes = EnumSet.noneOf(UnitType.class);

        for (Choice choice : choices) {
            // Choice values that are not LootItemKind names become DEFAULT. Items with no unit
            // give null and are skipped.
            LootItemKind unitItem = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
            UnitType unitType = ItemStats.getUnitForItem(unitItem);

            if (unitType != null) {
                if (ContentHelper.getContentStats().isHeroAvailable(unitType)) {
                    heroes.add(unitType);
                }
            }
        }

        return heroes;
    }

    /**
     * Lists the hero cost item of each available hero, keeping newest-first order and skipping
     * heroes whose cost is null or DEFAULT.
     */
    public static List<LootItemKind> getAllPlayableUnits() {
        List<UnitType> allUnits = ContentHelper.getContentStats().getAvailableHeroesNewestFirst();
        List<LootItemKind> extendedList = new ArrayList<>(allUnits.size());

        for (UnitType unitType : allUnits) {
            LootItemKind item = UnitStats.getHeroCost(unitType);
            if ((item != null) && (item != LootItemKind.DEFAULT))
                extendedList.add(item);
        }

        return extendedList;
    }

    /**
     * Works like getPossibleHeroes but rolls POSSIBLE_GEAR and keeps only items available at the
     * current content release. Unknown names give null here and are dropped rather than turned
     * into DEFAULT.
     */
    public static Set<LootItemKind> getPossibleGear(Player player, Guild guild, RewardSource type) {
        ChestRollContext rollContext = new ChestRollContext(player, guild);
        rollContext.faction = getChestFaction(type);
        rollContext.bossType = getChestHeroRole(type);

        List<Choice> choices;
        switch (type) {
            case SILVER:
                synchronized (silverChestDrops) {
                    choices = silverChestDrops.getTable().roll("POSSIBLE_GEAR", rollContext, RandomUtil.getSharedRandom());
                }
                break;
            case GOLD:
                synchronized (goldChestDrops) {
                    choices = goldChestDrops.getTable().roll("POSSIBLE_GEAR", rollContext, RandomUtil.getSharedRandom());
                }
                break;
            case FINESSE:
            case FOCUS:
            case FURY:
                synchronized (mixedChestDrops) {
                    choices = mixedChestDrops.getTable().roll("POSSIBLE_GEAR", rollContext, RandomUtil.getSharedRandom());
                }
                break;
            default:
                choices = Collections.emptyList();
        }

        Set<LootItemKind> availableGear = CollectionUtil.noneOf(LootItemKind.class);

        for (Choice itemId : choices) {
            LootItemKind itemKind = EnumParser.lookup(LootItemKind.class, itemId.getValue());
            if (itemKind != null) {
                if (ItemStats.isAvailableAt(itemKind, false, ContentHelper.getContentStats().getCurrentRelease())) {
                    availableGear.add(itemKind);
                }
            }
        }

        return availableGear;
    }

    /**
     * Maps a column number to an odds row: 1 hero, 2 hero stone, 3 gold, 4 hero XP, 5 gear. Any
     * other number gives 0. The silver table is used for SILVER and the gold table for everything
     * else.
     */
    public static float getChestChance(RewardSource source, int col) {
        ChestOddsStats rollTable;
        if (source == RewardSource.SILVER) {
            rollTable = silverRollTable;
        } else {
            rollTable = goldRollTable;
        }

        switch (col) {
            case 1:
                // The Float from get is unboxed, so each of these five rows must exist in the odds
                // table.
                return rollTable.odds.get("HERO_CHANCE");
            case 2:
                return rollTable.odds.get("HERO_STONE_CHANCE");
            case 3:
                return rollTable.odds.get("GOLD_CHANCE");
            case 4:
                return rollTable.odds.get("HERO_XP_CHANCE");
            case 5:
                return rollTable.odds.get("GEAR_CHANCE");
        }

        return 0f;
    }

    /**
     * Reads the bonus row of the source's odds table (for example BONUS_ITEM_CHANCE); a row the
     * table lacks gives 0. Every source except SILVER reads the gold odds table.
     */
    public static float getBonusChance(RewardSource source, ChestBonusType type) {
        ChestOddsStats rollTable = source == RewardSource.SILVER ? silverRollTable : goldRollTable;
        Float chance = rollTable.odds.get(type.name() + "_CHANCE");
        return chance != null ? chance : 0f;
    }

    /**
     * GOLD keys include the guild's IMPROVED_GOLD_CHEST perk level, which is 0 when there is no
     * guild. For example, tier T, category C and level 2 give T_C_PERK_2. SILVER keys omit the
     * perk part and read as T_C. A missing key or any other source gives 0.
     */
    public static float getPerkChestChance(RewardSource source, ItemCategory category, RarityTier tier, Guild guild) {
        if (source == RewardSource.GOLD) {
            final int perkLevel = guild != null ? guild.getStat(GuildPerk.IMPROVED_GOLD_CHEST) : 0;
            String key = tier.name() + "_" + category.name() + "_PERK_" + perkLevel;

            if (goldRollTable.odds.containsKey(key)) {
                return goldRollTable.odds.get(key);
            } else {
                return 0f;
            }
        }

        if (source == RewardSource.SILVER) {
            String key = tier.name() + "_" + category.name();
            if (silverRollTable.odds.containsKey(key))
                return silverRollTable.odds.get(key);
        }

        return 0f;
    }

}
