/*
 * A static facade over the campaign data tables. It loads the constants, the basic and elite level
 * tables, elite reset costs, rarity rates and the loot table during class initialization, and
 * offers lookups, reward rolls and item-source searches over them. Reward rolls run the shared
 * loot table under a lock on lootTableStats and convert the results through AdNetwork. Item-source
 * queries share one map from item to the stages that drop it, built on demand and kept in
 * stoneSourceCache with the max chapter it was built for. Reloading a level table or calling
 * clearItemSourceCache empties it, and the next query rebuilds it.
 */
package com.prirevik.voxelgo.game.data.campaign;

import app.SupportUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.collect.IdMap;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.logging.Log;

public class CampaignStats {

    /**
     * CampaignLevelStats also uses this to warn about unknown columns while loading, and it is
     * declared before the level tables that load during class initialization.
     */
    static final Log log = Logs.forCaller();
    /**
     * Cached map of item sources, rebuilt when the content chapter count changes.
     */
    static final AtomicReference<Map<LootItemKind, Array<RewardEntry>>> stoneSourceCache = new AtomicReference<>();
    /**
     * The max chapter that the cached map was built for. Each item-source query compares it with
     * the current max chapter, and a mismatch forces a rebuild.
     */
    private static final AtomicReference<Integer> cachedVersion = new AtomicReference<>(-1);

    /**
     * Read at call time by getStaminaCost and getAutoCraftStaminaMultiplier; the field is not
     * final, so it can hold another instance.
     */
    static CampaignStats$Constants constants = new CampaignStats$Constants();
    private static final VGOConstantStats<CampaignStats$Constants> campaignConstantStats = new CampaignConstantsLoader("campaign_constants.tab",
            CampaignStats$Constants.class);
    
    /**
     * Constructing a level table loads its file right away, so both tables are filled while
     * CampaignStats is being initialized.
     */
    private static final CampaignStats$CampaignLevelStats eliteLevels = new CampaignStats$CampaignLevelStats("elite_levels.tab", BattleMode.CAMPAIGN_ELITE);
   
    private static final CampaignStats$CampaignLevelStats basicLevels = new CampaignStats$CampaignLevelStats("basic_levels.tab", BattleMode.CAMPAIGN_BASIC);
    
    private static final CampaignRates rarityStats = new CampaignRates((byte) 0);
    
    /**
     * The byte argument only selects the package-level constructor, which delegates to the private
     * one that loads elite_reset_costs.tab.
     */
    private static final CampaignStats$EliteResetStats eliteResetStats = new CampaignStats$EliteResetStats((byte) 0);
    
    private static final CampaignExtraStats lootTableStats = new CampaignExtraStats();
    
    /**
     * Per-mode cache of level key strings, keyed by chapter and level packed into one int; only
     * CAMPAIGN_BASIC and CAMPAIGN_ELITE get a map.
     */
    private static Map<BattleMode, IntMap<String>> levelIdCache = new EnumMap<>(BattleMode.class);    

    static {
        // getLevelKey uses these maps without a null check, so only these two modes may be passed
        // to it.
        levelIdCache.put(BattleMode.CAMPAIGN_BASIC, new IntMap<>());
        levelIdCache.put(BattleMode.CAMPAIGN_ELITE, new IntMap<>());
    }
    /**
     * Every loaded table in the order listed; getAllStats hands out this same list.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(campaignConstantStats, eliteLevels,
            basicLevels, eliteResetStats, lootTableStats, rarityStats);

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }
    
    /**
     * Maps a chapter to its battle map, with elite mode taking the first variant and any other
     * mode the second. Several chapters share a map (chapter 7 uses the beast maps like chapter
     * 5), and chapters outside 0 to 49 fall back to the dwarf maps, as chapter 0 does.
     */
    public static BattleMapType getCampaignType(int chapter, BattleMode battleMode) {
        switch (chapter) {
            case 0:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DWARF_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_DWARF_BASIC;
                }
            case 1:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_GIANT_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_GIANT_BASIC;
                }
            case 2:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ELEMENTAL_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ELEMENTAL_BASIC;
                }
            case 3:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_HUMAN_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_HUMAN_BASIC;
                }
            case 4:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ELF_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ELF_BASIC;
                }
            case 5:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_BEAST_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_BEAST_BASIC;
                }
            case 6:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ISLAND_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ISLAND_BASIC;
                }
            case 7:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_BEAST_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_BEAST_BASIC;
                }
            case 8:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_GHOST_LANDS_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_GHOST_LANDS_BASIC;
                }
            case 9:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DESERT_OASIS_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_DESERT_OASIS_BASIC;
                }
            case 10:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_IMPECCABLY_HAPPY_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_IMPECCABLY_HAPPY_BASIC;
                }
            case 11:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ATLANTARCTICA_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ATLANTARCTICA_BASIC;
                }
            case 12:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ISLAND_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ISLAND_BASIC;
                }
            case 13:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ASHEN_KINGDOM;
                } else {
                    return BattleMapType.CAMPAIGN_ASHEN_KINGDOM_DARK;
                }
            case 14:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DWARF_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_DWARF_BASIC;
                }
            case 15:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_CAVERNS_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_CAVERNS_BASIC;
                }
            case 16:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DESERT_OASIS_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_DESERT_OASIS_BASIC;
                }
            case 17:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_WILD_WEST_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_WILD_WEST_BASIC;
                }
            case 18:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.DUNGEON;
                } else {
                    return BattleMapType.DUNGEON_DARK;
                }
            case 19:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_AIRSHIP_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_AIRSHIP_BASIC;
                }
            case 20:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_GIANT_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_GIANT_BASIC;
                }
            case 21:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.GREECE;
                } else {
                    return BattleMapType.GREECE_DARK;
                }
            case 22:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_BEAST_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_BEAST_BASIC;
                }
            case 23:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_LABYRINTH;
                } else {
                    return BattleMapType.CAMPAIGN_LABYRINTH_DARK;
                }
            case 24:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_IMPECCABLY_HAPPY_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_IMPECCABLY_HAPPY_BASIC;
                }
            case 25:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DRUID_FOREST;
                } else {
                    return BattleMapType.CAMPAIGN_DRUID_FOREST_DARK;
                }
            case 26:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.GREECE;
                } else {
                    return BattleMapType.GREECE_DARK;
                }
            case 27:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_LIBRARY;
                } else {
                    return BattleMapType.CAMPAIGN_LIBRARY_DARK;
                }
            case 28:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ASHEN_KINGDOM;
                } else {
                    return BattleMapType.CAMPAIGN_ASHEN_KINGDOM_DARK;
                }
            case 29:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_EMBER_CASTLE;
                } else {
                    return BattleMapType.CAMPAIGN_EMBER_CASTLE_DARK;
                }
            case 30:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_EMBER_CASTLE;
                } else {
                    return BattleMapType.CAMPAIGN_EMBER_CASTLE_DARK;
                }
            case 31:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DWARF_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_DWARF_BASIC;
                }
            case 32:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DWARVEN;
                } else {
                    return BattleMapType.CAMPAIGN_DWARVEN_DARK;
                }
            case 33:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DWARVEN;
                } else {
                    return BattleMapType.CAMPAIGN_DWARVEN_DARK;
                }
            case 34:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DWARVEN_SEPIA;
                } else {
                    return BattleMapType.CAMPAIGN_DWARVEN_SEPIA_DARK;
                }
            case 35:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ELEMENTAL_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ELEMENTAL_BASIC;
                }
            case 36:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_LABYRINTH;
                } else {
                    return BattleMapType.CAMPAIGN_LABYRINTH_DARK;
                }
            case 37:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_UNIVERSITY;
                } else {
                    return BattleMapType.CAMPAIGN_UNIVERSITY_DARK;
                }
            case 38:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ATLANTARCTICA_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ATLANTARCTICA_BASIC;
                }
            case 39:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ADVENTURE;
                } else {
                    return BattleMapType.CAMPAIGN_ADVENTURE_DARK;
                }
            case 40:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ADVENTURE;
                } else {
                    return BattleMapType.CAMPAIGN_ADVENTURE_DARK;
                }
            case 41:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_MINDLESS_FOREST;
                } else {
                    return BattleMapType.CAMPAIGN_MINDLESS_FOREST_DARK;
                }
            case 42:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_LIBRARY;
                } else {
                    return BattleMapType.CAMPAIGN_LIBRARY_DARK;
                }
            case 43:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_CATOPIA;
                } else {
                    return BattleMapType.CAMPAIGN_CATOPIA_DARK;
                }
            case 44:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_ATLANTARCTICA_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_ATLANTARCTICA_BASIC;
                }
            case 45:
            case 46:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_BOTANICAL_GARDENS;
                } else {
                    return BattleMapType.CAMPAIGN_BOTANICAL_GARDENS_DARK;
                }
            case 47:
            case 48:
            case 49:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_EMBER_CASTLE;
                } else {
                    return BattleMapType.CAMPAIGN_EMBER_CASTLE_DARK;
                }
            default:
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    return BattleMapType.CAMPAIGN_DWARF_ELITE;
                } else {
                    return BattleMapType.CAMPAIGN_DWARF_BASIC;
                }
        }
    }

    /**
     * Any mode other than CAMPAIGN_ELITE returns the basic table; with assertions enabled, a mode
     * that is neither fails the assert.
     */
    public static CampaignStats$CampaignLevelStats getLevelStats(BattleMode mode) {
        if (mode == BattleMode.CAMPAIGN_ELITE) {
            return eliteLevels;
        }
        assert mode == BattleMode.CAMPAIGN_BASIC;
        return basicLevels;
    }

    /**
     * Compares the highest stage index in each table, so a table whose stages run 0 to 9
     * contributes 9.
     */
    public static int getMaxLevelCount() {
        return Math.max(eliteLevels.maxLevel, basicLevels.maxLevel);
    }

    /**
     * Chapters available in both modes, each already capped by the content's max chapter.
     */
    public static int getMinLevelCount() {
        return Math.min(basicLevels.getNumLevels(), eliteLevels.getNumLevels());
    }

    /**
     * Builds ids such as CAMPAIGN_BASIC_ch2_lvl5 and memoizes them, so repeated lookups return the
     * same String. Chapter 2, level 5 packs to 2 << 16 | 5 = 131077; level must lie between 0 and
     * 65535 for distinct pairs to get distinct keys.
     */
    public static String getLevelKey(BattleMode battleMode, int chapter, int level) {
        IntMap<String> battleModeLevelIdCache = levelIdCache.get(battleMode);
        int shiftedAndLevel = chapter << 16 | level;
        
        String id = battleModeLevelIdCache.get(shiftedAndLevel, null);
        if (id == null) {
            id = battleMode.name() + "_ch" + chapter + "_lvl" + level;
            battleModeLevelIdCache.put(shiftedAndLevel, id);
        }
        return id;
    }

    public static String getEliteResetKey(int chapter, int level) {
        return "RESET_ELITE_ch" + chapter + "_lvl" + level;
    }

    /**
     * Reads the cost for the next reset, index resetCount + 1 clamped to the last slot: with six
     * slots, resetCount 0 reads slot 1 and resetCount 9 reads slot 5.
     */
    public static int getEliteResetCost(int resetCount) {
        return eliteResetStats.resetCosts[Math.min(resetCount + 1, eliteResetStats.resetCosts.length - 1)];
    }

    /**
     * Tallies the possible rewards of a stage using the shared random, and buildItemSourceMap uses
     * it to find which items a basic stage can drop. Elite mode passes 2.0 instead of 1.0 as the
     * last argument to convertPossibleRewards.
     */
    public static List<ObjectFilter> rollCampaignRewards(Player player, BattleMode mode, int chapter, int level, EventBonusManager eventBonus) {
        CampaignLevelKey key = new CampaignLevelKey(player, mode, chapter, level);
        
        Map<String, Tally> tallyMap;
        // Every caller uses the same loot table, so access to it is serialized on the stats
        // object.
        synchronized (lootTableStats) {
            tallyMap = lootTableStats.getTable().tally(key, RandomUtil.getSharedRandom());
        }
        
        return AdNetwork.convertPossibleRewards(player, tallyMap.values(), mode, eventBonus,
                (mode == BattleMode.CAMPAIGN_ELITE) ? 2.0f : 1.0f);
    }

    /**
     * Rolls actual drops with the player's seeded LOOT random, so the result follows that player's
     * seed sequence. Elite mode rolls twice with the same Random, the second draw continuing the
     * sequence, and merges the second list into the first, which is returned.
     */
    public static List<RewardDrop> rollLootRewards(Player player, BattleMode mode, int chapter, int level,
            Map<RewardDrop, Float> rewardWeights, EventBonusManager eventBonus) {
        CampaignLevelKey key = new CampaignLevelKey(player, mode, chapter, level);
        
        Random rand = player.getSeedRandom(LootSource.LOOT);
        List<Choice> lootList;
        
        synchronized (lootTableStats) {
            lootList = lootTableStats.getTable().generate(key, rand);
        }
        
        List<RewardDrop> firstLoot = AdNetwork.convert(player, lootList, false,
                mode, eventBonus, rewardWeights);
        if (mode == BattleMode.CAMPAIGN_ELITE) {
            List<Choice> secondLootList;
            
            // Roll again for a second random reward list if the mode is elite.
            synchronized (lootTableStats) {
                secondLootList = lootTableStats.getTable().generate(key, rand);
            }
            
            List<RewardDrop> secondLoot = AdNetwork.convert(player, secondLootList, false,
                    mode, eventBonus, rewardWeights);
            AdNetwork.mergeRewards(firstLoot, secondLoot);
        }
        return firstLoot;
    }

    /**
     * Returns the campaign stages from which the given item can be obtained.
     */
    public static Collection<RewardEntry> getItemSources(Player player, LootItemKind item) {
        // Stones and ascension shards are answered from content data and never touch the cache;
        // only other items go through stoneSourceCache.
        if (ItemStats.getCategory(item) == ItemCategory.STONE) {
            // We have a stone, search for the stone's source.
            return ContentHelper.getContentStats().getEliteNodeSources(item);
        } else if (ItemStats.getCategory(item) == ItemCategory.ASCENSION_SHARD) {
            // For a shard, use the sources of the unit's stone.
            return ContentHelper.getContentStats().getEliteNodeSources(UnitStats.getStoneCost(ItemStats.getUnitForItem(item)));
        } else {
            // We have a basic item, return cached map of sources.
            Map<LootItemKind, Array<RewardEntry>> sourceMap = stoneSourceCache.get();
            // Rebuilds when the map was cleared or the max chapter differs from the one it was
            // built for. The check and the two sets are separate steps, so concurrent callers may
            // each rebuild, and the last set wins.
            int cachedVersionValue = cachedVersion.get();
            if (sourceMap == null || cachedVersionValue != ContentHelper.getContentStats().getMaxChapter()) {
                // The map includes rewards rolled for this player, so the cached sources come from
                // whichever player triggered the rebuild.
                sourceMap = buildItemSourceMap(player);
                stoneSourceCache.set(sourceMap);
                cachedVersion.set(ContentHelper.getContentStats().getMaxChapter());
            }
            
            // Returns a list copied from the cached array, so the cache is not modified through it.
            Array<RewardEntry> res = sourceMap.get(item);
            return res == null ? Collections.<RewardEntry>emptyList() : Arrays.asList(res.toArray(RewardEntry.class));
        }
    }

    /**
     * Clears the cache computed for item sources.
     */
    public static void clearItemSourceCache() {
        // Only the map is dropped; cachedVersion keeps its value, and the null map alone makes the
        // next query rebuild.
        stoneSourceCache.set(null);
    }

    /**
     * Checks if an item can be obtained at a particular campaign level.
     */
    public static boolean isItemObtainableAt(BattleMode battleMode, int chapter, int level, LootItemKind item) {
        // Unlike getItemSources, shards get no special case here; they are looked up in the source
        // map like basic items.
        if (ItemStats.getCategory(item) == ItemCategory.STONE) {
            // We have a stone, search for the stone's source.
            Collection<RewardEntry> entries = ContentHelper.getContentStats().getEliteNodeSources(item);
            for (RewardEntry entry : entries) {
                if (entry.type == battleMode && entry.amount == chapter && entry.level == level) {
                    return true;
                }
            }
            return false;
        } else {
            // We have a basic item, get the map of item sources.
            Map<LootItemKind, Array<RewardEntry>> sourceMap = stoneSourceCache.get();
            int cachedVersionValue = cachedVersion.get();
            if (sourceMap == null || cachedVersionValue != ContentHelper.getContentStats().getMaxChapter()) {
                // Rebuilt for the current game user, so the rolled rewards come from that user.
                sourceMap = buildItemSourceMap(SupportUtils.game.getUser());
                stoneSourceCache.set(sourceMap);
                cachedVersion.set(ContentHelper.getContentStats().getMaxChapter());
            }
            
            Array<RewardEntry> res = sourceMap.get(item);
            if (res == null) {
                return false;
            } else {
                for (RewardEntry entry : res) {
                    if (entry.type == battleMode && entry.amount == chapter && entry.level == level) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Scans major stages only. For basic stages it records every primary loot item and, when a
     * player is given, each item rolled by rollCampaignRewards. For elite stages it records only
     * the stones in primary loot, including the stone that fillPrimaryLoot appends in elite mode.
     * An item listed twice for a stage adds that stage twice.
     */
    public static Map<LootItemKind, Array<RewardEntry>> buildItemSourceMap(Player player) {
        Map<LootItemKind, Array<RewardEntry>> stoneItemMap = new IdMap<>(LootItemKind.class);

        // One event config is fetched for the whole scan and passed to every roll.
        EventBonusManager eventBonus = EventSchedules.getSecondaryConfig();

        int basicLevelCount = basicLevels.getNumLevels();
        // Reused for every stage; fillPrimaryLoot clears it before filling.
        Array<LootItemKind> tmpItemArray = new Array<>();
        for (int chapter = 0; chapter < basicLevelCount; chapter++) {
            int basicStageCount = basicLevels.getStageCount(chapter);
            for (int level = 0; level < basicStageCount; level++) {
                if (basicLevels.isMajorStage(chapter, level)) {
                    RewardEntry entry = new RewardEntry(BattleMode.CAMPAIGN_BASIC, chapter, level);
                    basicLevels.fillPrimaryLoot(chapter, level, tmpItemArray);
                    for (LootItemKind item : tmpItemArray) {
                        Array<RewardEntry> compatibleRewards = stoneItemMap.get(item);
                        if (compatibleRewards == null) {
                            compatibleRewards = new Array<>();
                            compatibleRewards.add(entry);
                            stoneItemMap.put(item, compatibleRewards);
                        } else {
                            compatibleRewards.add(entry);
                        }
                    }

                    // With a null player the map holds primary loot only.
                    if (player != null) {
                        List<ObjectFilter> randomBasicRewards = rollCampaignRewards(player, BattleMode.CAMPAIGN_BASIC,
                                chapter, level, eventBonus);
                        for (ObjectFilter filter : randomBasicRewards) {
                            // Rewards with no concrete item type, either null or DEFAULT, are
                            // skipped.
                            if (filter.targetType != null && filter.targetType != LootItemKind.DEFAULT) {
                                LootItemKind item = filter.targetType;
                                Array<RewardEntry> compatibleRewards = stoneItemMap.get(item);
                                if (compatibleRewards == null) {
                                    // A rolled item new to the map starts its list with both the
                                    // basic stage and the elite stage of the same chapter and
                                    // level; an item already present gains only the basic entry.
                                    compatibleRewards = new Array<>();
                                    compatibleRewards.add(entry);
                                    compatibleRewards.add(new RewardEntry(BattleMode.CAMPAIGN_ELITE, chapter, level));
                                    stoneItemMap.put(item, compatibleRewards);
                                } else {
                                    compatibleRewards.add(entry);
                                }
                            }
                        }
                    }
                }
            }
        }

        int eliteLevelCount = eliteLevels.getNumLevels();
        for (int chapter = 0; chapter < eliteLevelCount; chapter++) {
            // Elite stages are checked in steps of three.
            for (int level = 0; level < eliteLevels.getStageCount(chapter) * 3; level += 3) {
                if (eliteLevels.isMajorStage(chapter, level)) {
                    RewardEntry entry = new RewardEntry(BattleMode.CAMPAIGN_ELITE, chapter, level);
                    eliteLevels.fillPrimaryLoot(chapter, level, tmpItemArray);
                    for (LootItemKind item : tmpItemArray) {
                        // Only stones are recorded for elite stages.
                        if (ItemStats.getCategory(item) == ItemCategory.STONE) {
                            Array<RewardEntry> compatibleRewards = stoneItemMap.get(item);
                            if (compatibleRewards == null) {
                                compatibleRewards = new Array<>();
                                compatibleRewards.add(entry);
                                stoneItemMap.put(item, compatibleRewards);
                            } else {
                                compatibleRewards.add(entry);
                            }
                        }
                    }
                }
            }
        }

        return stoneItemMap;
    }

    /**
     * Returns the rarity table's raid ticket rate as it is, with no DEFAULT fallback like the
     * per-rarity getters have.
     */
    public static StageRank getDefaultReward() {
        return rarityStats.raidTicketRate;
    }

    /**
     * Primary rate for a rarity, falling back to StageRank.DEFAULT when none is configured.
     */
    public static StageRank getRewardForRarity(RarityTier tier) {
        StageRank out = rarityStats.primaryRatesByColor.get(tier);
        if (out == null) {
            // Default rate
            return StageRank.DEFAULT;
        } else {
            return out;
        }
    }

    /**
     * The elite counterpart of getRewardForRarity, read from the secondary rates; tiers with no
     * configured rate get StageRank.DEFAULT.
     */
    public static StageRank getEliteRewardForRarity(RarityTier tier) {
        StageRank out = rarityStats.secondaryRatesByColor.get(tier);
        if (out == null) {
            // Default rate
            return StageRank.DEFAULT;
        } else {
            return out;
        }
    }
    
    /**
     * Reads the field on each call, so replacing the constants object takes effect on the next
     * call.
     */
    public static float getAutoCraftStaminaMultiplier() {
        return constants.AUTO_CRAFT_STAMINA_MULTIPLIER;
    }

}
