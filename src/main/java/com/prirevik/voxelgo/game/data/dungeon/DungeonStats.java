/*
 * Holds static balance data for the endless, boss and epic dungeon modes. The static initialiser
 * builds every table once and adds each to allStats: the global tables, one set per mode from
 * files named by getStatsFileName, and shrine and lineup tables for each boss that has a non-boss
 * variant. The public methods pick the table for a mode, boss or depth, clamp the index and return
 * a number, or roll a drop table while synchronised on that table. Drop-range info is cached per
 * mode and rebuilt when the current content release changes.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.combat.DropHelper;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemRarity;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.LootBundle;
import com.prirevik.voxelgo.game.combat.RewardResult;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;

/**
 * Stats for all dungeon modes (boss, endless and epic).
 */
public class DungeonStats {

    /**
     * Package-private so that the nested stats classes can log rejected rows through it.
     */
    static final Log LOG = Logs.forCaller();
    /**
     * Sets the order of the per-mode loop in the static block and is returned unchanged by
     * getDungeonTypes.
     */
    private static final List<BattleMode> dungeonTypes = Arrays.asList(BattleMode.DUNGEON_ENDLESS, BattleMode.DUNGEON_BOSS, BattleMode.DUNGEON_EPIC);

    /**
     * Every table the static block builds is added here, including the per-mode constants loaders;
     * ensureLoaded logs its size.
     */
    public static final List<GeneralStats<?, ?>> allStats = new ArrayList<>();

    // Global stats
    private static final DungeonStats$DungeonXPStats dungeonXpStats;
    private static final DungeonStats$TorchCostStats torchCostStats;
    private static final DungeonStats$ReviveCostStats reviveCostStats;
    private static final DungeonTrapDisarmDropTable trapStats;
    private static final DungeonStats$ShrineIncreaseSightStats shrineIncreaseSightStats;

    // Mode specific stats
    private static final Map<BattleMode, DungeonChestDropTable> dropTableStats = new HashMap<>();
    /**
     * Nothing in this class puts into this map. The static block hands each mode to a
     * DungeonConstantsLoader, and every constant getter reads from this map by mode.
     */
    static final Map<BattleMode, DungeonStats$Constants> constants = new HashMap<>();
    private static final Map<BattleMode, DungeonStats$DepthStats> depthStats = new HashMap<>();
    private static final Map<BattleMode, DungeonStats$ShrineEffectStats> shrineEffectStats = new HashMap<>();
    private static final Map<BattleMode, DungeonStats$ParserStats<RoomEffectType>> wellEffectStats = new HashMap<>();
    private static final Map<BattleMode, DungeonStats$ParserStats<CombatEffectType>> trapEffectStats = new HashMap<>();
    /**
     * Only endless and epic get entries; rollLoot falls back to the endless table for any other
     * mode.
     */
    private static final Map<BattleMode, DungeonTrapChestDropTable> lootStats = new HashMap<>();

    private static final DungeonStats$BossDifficultyStats bossDifficultyStats;
    private static final VGOConstantStats<DungeonStats$EpicDungeonExtraConstants> epicExtraConstants;
    private static final DungeonStats$CostStats forgeCostStats;

    // Shrine and lineup selection stats
    private static final DungeonStats$ShrineEffectSelectionStats endlessShrineSelectionStats, epicShrineSelectionStats;
    /**
     * Keyed by boss unit. Only bosses with a non-boss variant get an entry, so the lookup for any
     * other unit returns null.
     */
    private static final Map<UnitType, DungeonStats$ShrineEffectSelectionStats> bossShrineSelectionStats = new HashMap<>();
    private static final DungeonStats$LineupStats endlessLineupStats, epicLineupStats;
    private static final Map<UnitType, DungeonStats$LineupStats> bossLineupStats = new HashMap<>();

    static {

        shrineIncreaseSightStats = new DungeonStats$ShrineIncreaseSightStats();
        dungeonXpStats = new DungeonStats$DungeonXPStats();
        torchCostStats = new DungeonStats$TorchCostStats();
        reviveCostStats = new DungeonStats$ReviveCostStats();
        trapStats = new DungeonTrapDisarmDropTable();

        allStats.add(dungeonXpStats);
        allStats.add(torchCostStats);
        allStats.add(reviveCostStats);
        allStats.add(trapStats);
        allStats.add(shrineIncreaseSightStats);

        // Each mode gets its own constants, depth, chest, shrine effect, well and trap tables,
        // with file names from getStatsFileName. For example, the epic depth file is
        // dungeon_depth_stats_epic.tab, and the endless one keeps the base name.
        for (final BattleMode battleMode : dungeonTypes) {
            allStats.add(new DungeonConstantsLoader(getStatsFileName("dungeon_constants.tab", battleMode, null), DungeonStats$Constants.class, battleMode));

            DungeonStats$DepthStats value = new DungeonStats$DepthStats(battleMode);
            depthStats.put(battleMode, value);
            allStats.add(value);

            DungeonChestDropTable dropTable = new DungeonChestDropTable(battleMode);
            dropTableStats.put(battleMode, dropTable);
            allStats.add(dropTable);

            DungeonStats$ShrineEffectStats shrineStats = new DungeonStats$ShrineEffectStats(battleMode);
            shrineEffectStats.put(battleMode, shrineStats);
            allStats.add(shrineStats);

            // Wells enable both the X and Y formulas, while traps enable only X, so the Y columns
            // of a trap file are never parsed.
            DungeonStats$ParserStats<RoomEffectType> wellStats = new DungeonStats$ParserStats<RoomEffectType>(getStatsFileName("dungeon_well_effects.tab", battleMode, null), RoomEffectType.class, EnumSet.of(DungeonAxis.X, DungeonAxis.Y));
            wellEffectStats.put(battleMode, wellStats);
            allStats.add(wellStats);

            // This local shadows the static trapStats field within the loop body; the static field
            // stays the disarm drop table.
            DungeonStats$ParserStats<CombatEffectType> trapStats = new DungeonStats$ParserStats<CombatEffectType>(getStatsFileName("dungeon_trap_effects.tab", battleMode, null), CombatEffectType.class, EnumSet.of(DungeonAxis.X));
            trapEffectStats.put(battleMode, trapStats);
            allStats.add(trapStats);
        }

        lootStats.put(BattleMode.DUNGEON_ENDLESS, new DungeonTrapChestDropTable(BattleMode.DUNGEON_ENDLESS));
        lootStats.put(BattleMode.DUNGEON_EPIC, new DungeonTrapChestDropTable(BattleMode.DUNGEON_EPIC));
        allStats.addAll(lootStats.values());

        bossDifficultyStats = new DungeonStats$BossDifficultyStats();
        allStats.add(bossDifficultyStats);
        epicExtraConstants = new VGOConstantStats<DungeonStats$EpicDungeonExtraConstants>("dungeon_epic_extra_constants.tab", DungeonStats$EpicDungeonExtraConstants.class);
        allStats.add(epicExtraConstants);
        forgeCostStats = new DungeonStats$CostStats();
        allStats.add(forgeCostStats);

        endlessShrineSelectionStats = new DungeonStats$ShrineEffectSelectionStats(BattleMode.DUNGEON_ENDLESS, null);
        epicShrineSelectionStats = new DungeonStats$ShrineEffectSelectionStats(BattleMode.DUNGEON_EPIC, null);
        endlessLineupStats = new DungeonStats$LineupStats(BattleMode.DUNGEON_ENDLESS, null);
        epicLineupStats = new DungeonStats$LineupStats(BattleMode.DUNGEON_EPIC, null);

        allStats.add(endlessShrineSelectionStats);
        allStats.add(epicShrineSelectionStats);
        allStats.add(endlessLineupStats);
        allStats.add(epicLineupStats);

        // Boss files carry the boss suffix; for BOSS_POISON_MAGE the lineup file is
        // dungeon_enemy_lineups_boss_poison_mage.tab.
        for (final UnitType unit : UnitType.getValues()) {
            if (UnitStats.isBoss(unit) && UnitStats.getNonBossVariant(unit) != null) {
                DungeonStats$ShrineEffectSelectionStats shrineStats = new DungeonStats$ShrineEffectSelectionStats(BattleMode.DUNGEON_BOSS, unit);
                bossShrineSelectionStats.put(unit, shrineStats);
                allStats.add(shrineStats);

                DungeonStats$LineupStats lineupStats = new DungeonStats$LineupStats(BattleMode.DUNGEON_BOSS, unit);
                bossLineupStats.put(unit, lineupStats);
                allStats.add(lineupStats);
            }
        }
    }

    /**
     * Scales the mode's LIGHT_PER_TORCH by one plus the guild perk for that mode's torch size,
     * then rounds. For example, 120 with a perk value of 0.25 gives round(150.0) = 150. A null
     * guild leaves the base value unchanged.
     */
    public static int getTorchLight(BattleMode battleMode, Guild guild) {
        float bonus = getConstants(battleMode).LIGHT_PER_TORCH;
        switch (battleMode) {
            case DUNGEON_BOSS:
                bonus *= 1 + (guild == null ? 0f : SupportUtils.getPerkValue(guild, GuildPerk.BOSS_TORCH_SIZE));
                break;
            case DUNGEON_ENDLESS:
                bonus *= 1 + (guild == null ? 0f : SupportUtils.getPerkValue(guild, GuildPerk.ENDLESS_TORCH_SIZE));
                break;
            case DUNGEON_EPIC:
                bonus *= 1 + (guild == null ? 0f : SupportUtils.getPerkValue(guild, GuildPerk.EPIC_TORCH_SIZE));
                break;
            default:
                break;
        }
        return Math.round(bonus);
    }

    public static int getMaxDailyTorchBuys(BattleMode battleMode) {
        return getConstants(battleMode).MAX_DAILY_TORCH_BUYS;
    }

    public static int getMaxDailyResets(BattleMode battleMode) {
        return getConstants(battleMode).MAX_DAILY_RESETS;
    }

    public static int getMaxDungeonRevives(BattleMode battleMode) {
        return getConstants(battleMode).MAX_DUNGEON_REVIVES;
    }

    /**
     * The index is revivesSoFar. A negative count or one at or past the table length reads the
     * last entry, so later revives keep the final price. For example, with 4 costs, 0 reads the
     * first and 9 reads the fourth.
     */
    public static int getReviveCost(int revivesSoFar) {
        final int[] costs = reviveCostStats.reviveCosts;
        return costs[(revivesSoFar < 0 || revivesSoFar >= costs.length ? costs.length - 1 : revivesSoFar)];
    }

    public static int getBaseDisarmChance(BattleMode battleMode) {
        return getConstants(battleMode).BASE_DISARM_CHANCE;
    }

    public static int getEnterRoomLightCost(BattleMode battleMode) {
        return getConstants(battleMode).ENTER_ROOM_LIGHT_COST;
    }

    public static int getLeaveRoomLightCost(BattleMode battleMode) {
        return getConstants(battleMode).LEAVE_ROOM_LIGHT_COST;
    }

    public static int getEnterHallwayLightCost(BattleMode battleMode) {
        return getConstants(battleMode).ENTER_HALLWAY_LIGHT_COST;
    }

    public static int getLeaveHallwayLightCost(BattleMode battleMode) {
        return getConstants(battleMode).LEAVE_HALLWAY_LIGHT_COST;
    }

    public static int getBaseScoutDistance(BattleMode battleMode) {
        return getConstants(battleMode).BASE_SCOUT_DISTANCE;
    }

    public static int getBaseShrineOptions(BattleMode battleMode) {
        return getConstants(battleMode).BASE_SHRINE_OPTIONS;
    }

    public static int getDivineInspirationBase(BattleMode battleMode) {
        return getConstants(battleMode).DIVINE_INSPIRATION_BASE;
    }

    public static int getCombatLightPerSecond(BattleMode battleMode) {
        return getConstants(battleMode).COMBAT_LIGHT_PER_SECOND;
    }

    public static float getHallwayMoveSpeed(BattleMode battleMode) {
        return getConstants(battleMode).HALLWAY_MOVE_SPEED;
    }

    public static long getHallwayTileTime(BattleMode battleMode) {
        return getConstants(battleMode).HALLWAY_TILE_TIME;
    }

    public static long getHallwayExtraTime(BattleMode battleMode) {
        return getConstants(battleMode).HALLWAY_EXTRA_TIME;
    }

    public static int getMaxDailyBossKeys(BattleMode battleMode) {
        return getConstants(battleMode).MAX_DAILY_BOSS_KEYS;
    }

    public static int getMaxDailyTorches(BattleMode battleMode) {
        return getConstants(battleMode).MAX_DAILY_TORCHES;
    }

    public static UnitType getEndlessHypeUnit() {
        return getConstants(BattleMode.DUNGEON_ENDLESS).ENDLESS_HYPE_UNIT;
    }

    /**
     * This is the depth table's row count for the mode.
     */
    public static int getDepthCount(BattleMode battleMode) {
        return depthStats.get(battleMode).maxDepth;
    }

    /**
     * The depth is clamped to 1..maxDepth. A depth of 0 or below reads depth 1, and one beyond
     * maxDepth reads the deepest row; with 50 rows, depth 80 reads row 50.
     */
    public static int getLightCostToSkip(BattleMode battleMode, int depth) {
        DungeonStats$DepthStats dungeonDepthStats = depthStats.get(battleMode);
        return dungeonDepthStats.lightCostToSkip[(depth <= 0 ? 1 : (depth > dungeonDepthStats.maxDepth ? dungeonDepthStats.maxDepth : depth))];
    }

    /**
     * Reads slot resetsSoFar + 1, clamped to the last slot. The clamp uses amounts.length, which
     * equals costs.length because onSizes creates both with the same size. For example, with 5
     * rows (length 6), 0 resets reads slot 1 and 10 resets reads slot 5.
     */
    public static int getTorchCost(int resetsSoFar) {
        final int i = resetsSoFar + 1;
        return torchCostStats.costs[(i >= torchCostStats.amounts.length ? torchCostStats.amounts.length - 1 : i)];
    }

    /**
     * Uses the same index and clamp as getTorchCost, so an amount and its cost always come from
     * the same row.
     */
    public static int getTorchAmount(int resetsSoFar) {
        final int i = resetsSoFar + 1;
        return torchCostStats.amounts[(i >= torchCostStats.amounts.length ? torchCostStats.amounts.length - 1 : i)];
    }

    /**
     * Only levels 1 to maxLevel - 1 read the table. A level of 0 or below gives 0, and maxLevel or
     * above gives Integer.MAX_VALUE.
     */
    public static int getRequiredTeamLevel(int dungeonLevel) {
        if (dungeonLevel <= 0) {
            return 0;
        } else if (dungeonLevel >= dungeonXpStats.maxLevel) {
            return Integer.MAX_VALUE;
        } else {
            return dungeonXpStats.requiredTeamLevel[dungeonLevel];
        }
    }

    public static int getMaxDungeonLevel() {
        return dungeonXpStats.maxLevel;
    }

    /**
     * Uses the same 1..maxLevel - 1 window as getRequiredTeamLevel. Outside it the result is -1,
     * which is also the value loaded for an unparseable XP cell.
     */
    public static int getXpToNextLevel(int level) {
        if (level <= 0 || level >= dungeonXpStats.maxLevel) {
            return -1;
        } else {
            return dungeonXpStats.xpToNextLevel[level];
        }
    }

    /**
     * Indexed by perk ordinal in the mode's shrine table; a perk missing from the file reads 0.
     */
    public static int getShrineMaxStacks(PerkType perkType, BattleMode battleMode) {
        return shrineEffectStats.get(battleMode).maxStacks[perkType.ordinal()];
    }

    public static int getShrineX(PerkType perkType, BattleMode battleMode) {
        return shrineEffectStats.get(battleMode).xValues[perkType.ordinal()];
    }

    public static int getShrineY(PerkType perkType, BattleMode battleMode) {
        return shrineEffectStats.get(battleMode).yValues[perkType.ordinal()];
    }

    /**
     * The dungeon's config chooses the mode's well table, and the value is that cell's formula
     * evaluated at the current depth, or 0 for an empty cell.
     */
    public static int getWellEffectX(RoomEffectType roomEffectType, DungeonState dungeonState) {
        return wellEffectStats.get(dungeonState.getConfig()).getParsedValue(DungeonAxis.X, roomEffectType, dungeonState);
    }

    public static int getWellEffectY(RoomEffectType roomEffectType, DungeonState dungeonState) {
        return wellEffectStats.get(dungeonState.getConfig()).getParsedValue(DungeonAxis.Y, roomEffectType, dungeonState);
    }

    /**
     * Trap tables enable only the X column, so X is the only axis read for traps.
     */
    public static int getTrapEffect(CombatEffectType combatEffectType, DungeonState dungeonState) {
        return trapEffectStats.get(dungeonState.getConfig()).getParsedValue(DungeonAxis.X, combatEffectType, dungeonState);
    }

    /**
     * Chooses the selection table by mode: a boss dungeon uses its boss's own table, epic uses the
     * epic table, and endless or any other mode uses the endless table. For a boss dungeon, the
     * boss must be one registered in the static block. seedRoom is passed to the DungeonRoomObject
     * that the table rolls against.
     */
    public static List<Choice> rollShrineEffects(Player player, DungeonState dungeonState, DungeonEntityView chest, Random random, int seedRoom) {
        final DungeonRoomObject obj = new DungeonRoomObject(player, dungeonState, chest, seedRoom);
        DungeonStats$ShrineEffectSelectionStats shrineEffectSelectionStats = null;

        switch (dungeonState.getConfig()) {
            case DUNGEON_BOSS:
                shrineEffectSelectionStats = bossShrineSelectionStats.get(dungeonState.getBossType());
                break;
            case DUNGEON_EPIC:
                shrineEffectSelectionStats = epicShrineSelectionStats;
                break;
            case DUNGEON_ENDLESS:
            default:
                shrineEffectSelectionStats = endlessShrineSelectionStats;
        }

        // Rolling under a lock on the table object keeps concurrent rolls of the same table from
        // interleaving.
        synchronized (shrineEffectSelectionStats) {
            return shrineEffectSelectionStats.getTable().generate(obj, random);
        }
    }

    /**
     * Builds the loot list into the given reward result.
     */
    public static void rollLoot(Player player, DungeonState dungeonState, DungeonEntityView chest, Random random, RewardResult result, boolean vipBonus, boolean useSecondaryBonus) {
        // Rolls a trap chest and fills result with its rarity and items. Items come from a
        // conversion with the secondary event config, and the cleared-dungeon, double-drops and
        // rest bonuses are merged on top of that.
        final DungeonRoomObject obj = new DungeonRoomObject(player, dungeonState, chest);

        // Boss mode has no trap chest table, so it and any other unlisted mode roll the endless
        // table.
        DungeonTrapChestDropTable lootStat = lootStats.get(dungeonState.getConfig());
        if (lootStat == null) {
            lootStat = lootStats.get(BattleMode.DUNGEON_ENDLESS);
        }

        List<Choice> rolls;

        synchronized (lootStat) {
            // Outside the live environment, or for a chest whose count is not -1, the whole table
            // is generated. Only a live chest with count -1 takes the jackpot path.
            if (!GameConfig.environment.isLive() || chest.getCount() != -1) {
                rolls = lootStat.getTable().generate(obj, random);
            } else {
                // Jackpot chest: JACKPOT2_LOOT with a 1 in 21 chance, JACKPOT_LOOT otherwise
                if (random.nextFloat() < 1f / 21f) {
                    rolls = lootStat.getTable().roll("JACKPOT2_LOOT", obj, random);
                } else {
                    rolls = lootStat.getTable().roll("JACKPOT_LOOT", obj, random);
                }
                // A marker choice travels with the rolls so that the loop below can set
                // result.claimed.
                Choice jpIndicator = new Choice();
                jpIndicator.setValue("_JACKPOT_");
                rolls.add(jpIndicator);
            }
        }

        // The loop finds the marker, sets claimed and removes it. The break right after the
        // removal stops iteration over the list that was just changed.
        for (Choice choice : rolls) {
            if (choice.getValue().equalsIgnoreCase("_JACKPOT_")) {
                result.claimed = true;
                rolls.remove(choice);
                break;
            }
        }

        // double drop weights on two-star epic dungeons
        if (dungeonState.getConfig() == BattleMode.DUNGEON_EPIC && dungeonState.getDifficulty() == ModeDifficulty.TWO)
            for (Choice choice : rolls)
                choice.setWeight(choice.getWeight() * 2);

        // pick the best rarity among the rolls with a positive weight
        final ItemRarity minRaritySeen = ItemRarity.NORMAL;
        ItemRarity bestRaritySeen = minRaritySeen;

        for (Choice choice : rolls) {
            if (choice.getWeight() > 0) {
                // A missing or unknown Outcome counts as NORMAL. Rarity is compared by ordinal, so
                // the later-declared rarity wins, and choices with a weight of 0 or less are
                // skipped.
                ItemRarity rarity = AdNetwork.tryValueOf(ItemRarity.class, choice.getAttribute("Outcome"), minRaritySeen);
                if (bestRaritySeen.ordinal() < rarity.ordinal()) {
                    bestRaritySeen = rarity;
                }
            }
        }

        result.rarity = bestRaritySeen;

        // The first conversion, with EventBonusManager, is deep-copied into dropsToTransform as
        // the base for every bonus below. result.items is then replaced by a second conversion
        // that uses the secondary event config.
        result.items = AdNetwork.convert(player, rolls, true, dungeonState.getConfig(), EventBonusManager.instance);

        List<RewardDrop> dropsToTransform = AdNetwork.deepCopy(result.items);
        result.items = AdNetwork.convert(player, rolls, true, dungeonState.getConfig(), EventSchedules.getSecondaryConfig());

        if (dungeonState.isCleared()) {

            // Doubled basic drops
            List<RewardDrop> doubledBasicDrops = AdNetwork.copyWithMultiplier(dropsToTransform, 1);
            // A cleared dungeon merges one more copy of the base drops, with multiplier 1, into
            // the items.
            AdNetwork.mergeRewards(result.items, doubledBasicDrops);

        }

        // Handle double drops event bonus
        if (ItemUsage.getDoubleDropsRemaining(player, dungeonState.getConfig(), EventSchedules.getSecondaryConfig()) > TimeUtil.serverNow()) {

            // This block runs only while the player's double-drops expiry, for this mode and the
            // secondary config, is later than server time now.
            List<RewardDrop> transformedDrops = AdNetwork.copyWithMultiplier(dropsToTransform, 1);

            // Only shards and gear shards keep their quantity
            for (RewardDrop dropTransformed : transformedDrops) {
                switch(ItemStats.getCategory(dropTransformed.itemType)) {
                    case SHARD:
                    case EPIC_GEAR_SHARD: {
                    }
                    break;
                    default: {
                        dropTransformed.quantity = 0;
                    }
                }

            }

            AdNetwork.mergeRewards(result.items, transformedDrops);

        }

        // Rest bonuses
        if (useSecondaryBonus) {
            // The rest bonus is computed from the base drops, not from the items already merged
            // above.
            List<RewardDrop> restBonusList = DungeonHelper.applyDungeonActionRewards(player, dropsToTransform, dungeonState.getConfig(), dungeonState.getDifficulty());
            AdNetwork.mergeRewards(result.items, restBonusList);
        }

    }

    /**
     * Takes the first generated choice as the name of a CombatEffectType. An empty roll or an
     * unknown name gives NONE.
     */
    public static CombatEffectType rollTrapEffect(Player player, DungeonState dungeonState, DungeonEntityView chest, Random random) {

        DungeonRoomObject obj = new DungeonRoomObject(player, dungeonState, chest);

        final List<Choice> rolls;
        synchronized (trapStats) {
            rolls = trapStats.getTable().generate(obj, random);
        }

        if (rolls.size() <= 0) {
            return CombatEffectType.NONE;
        } else {
            String value = rolls.get(0).getValue();
            return AdNetwork.tryValueOf(CombatEffectType.class, value, CombatEffectType.NONE);
        }
    }

    /**
     * Seeding Random from the caller's seed makes the lineup repeatable: the same seed and room
     * object produce the same choices. The table is chosen per mode exactly as in
     * rollShrineEffects.
     */
    public static Formation createEnemyLineup(Player player, DungeonState dungeonState, DungeonEntityView chest, long seed) {

        final DungeonRoomObject obj = new DungeonRoomObject(player, dungeonState, chest);
        final Random random = new Random(seed);
        DungeonStats$LineupStats lineupStats = null;

        switch (dungeonState.getConfig()) {
            case DUNGEON_BOSS:
                lineupStats = bossLineupStats.get(dungeonState.getBossType());
                break;
            case DUNGEON_EPIC:
                lineupStats = epicLineupStats;
                break;
            case DUNGEON_ENDLESS:
            default:
                lineupStats = endlessLineupStats;
        }

        List<Choice> choiceList;
        synchronized (lineupStats) {
            choiceList = lineupStats.getTable().generate(obj, random);
        }
        // The choices are built at the player's raw team level, or at level 1 when there is no
        // player, with RarityTier.WHITE.
        return DropHelper.buildDrops(choiceList, (player == null ? 1 : player.getTeamLevelRaw()), RarityTier.WHITE, 1);

    }

    /**
     * Clamps the depth to 1..maxDepth the same way getLightCostToSkip does.
     */
    public static int getBossDepthBattleXp(BattleMode battleMode, int depth) {
        DungeonStats$DepthStats dungeonDepthStats = depthStats.get(battleMode);
        return dungeonDepthStats.battleXp[(depth <= 0 ? 1 : (depth > dungeonDepthStats.maxDepth ? dungeonDepthStats.maxDepth : depth))];
    }

    /**
     * Both caches are keyed by mode: the first holds the range map and the second the content
     * release that map was built for.
     */
    private static final Map<BattleMode, Map<LootItemKind, DungeonCoordinate>> dropChanceCache = new EnumMap<>(BattleMode.class);
    private static final Map<BattleMode, ContentUpdate> contentUpdateCache = new EnumMap<>(BattleMode.class);

    /**
     * Rebuilds the map when nothing is cached or the current release is not the same object as the
     * cached one. The check compares identity, not equality. Returns null for an item kind that
     * never drops in the mode.
     */
    public static DungeonCoordinate getDropInfo(BattleMode mode, LootItemKind key) {
        Map<LootItemKind, DungeonCoordinate> best = dropChanceCache.get(mode);
        ContentUpdate bestUpdate = contentUpdateCache.get(mode);
        ContentUpdate currentUpdate = ContentHelper.getContentStats().getCurrentRelease();
        if (best == null || bestUpdate == null || bestUpdate != currentUpdate) {
            best = buildDropInfo(mode, currentUpdate);
            dropChanceCache.put(mode, best);
            contentUpdateCache.put(mode, currentUpdate);
        }
        return best.get(key);
    }

    /**
     * Rolls named sub-tables of the mode's chest table with an empty room object and the shared
     * Random to find which item kinds drop at which depths. Each kind maps to a DungeonCoordinate:
     * x..y is its first continuous depth range, and next holds a second range.
     */
    private static Map<LootItemKind, DungeonCoordinate> buildDropInfo(BattleMode mode, ContentUpdate currentUpdate) {
        Map<LootItemKind, DungeonCoordinate> result = new HashMap<>();
        DungeonRoomObject obj = new DungeonRoomObject(null, null, null);
        Random random = RandomUtil.getSharedRandom();
        DungeonChestDropTable table = dropTableStats.get(mode);
        synchronized (table) {
            if (mode == BattleMode.DUNGEON_EPIC) {
                // Epic can include every item at any floor
                List<Choice> rollResult = table.getTable().roll(currentUpdate.toString() + "_POSSIBLE_DROPS", obj,	random);
                // Epic rolls a single <release>_POSSIBLE_DROPS table, and each kind found spans
                // depth 1 to the mode's depth count.
                for (Choice choice : rollResult) {
                    LootItemKind select = EnumParser.lookup(LootItemKind.class, choice.getValue());
                    if (select != null) {
                        if (result.get(select) == null) {
                            result.put(select, new DungeonCoordinate(1, getDepthCount(mode)));
                        }
                    }
                }
            } else {
                // Other modes roll <release>_LEVEL_<depth> for each depth from 1 to the depth
                // count, in order, which is what lets the range logic below compare against i - 1.
                for (int i = 1; i <= getDepthCount(mode); i++) {
                    List<Choice> rollResult = table.getTable().roll(currentUpdate.toString() + "_LEVEL_" + i, obj, random);
                    for (Choice choice : rollResult) {
                        LootItemKind drop = EnumParser.lookup(LootItemKind.class, choice.getValue());
                        if (drop != null) {
                            DungeonCoordinate coord = result.get(drop);

                            // This is the first level this item drops on. Set up to record continuous ranges.
                            if (coord == null) {
                                coord = new DungeonCoordinate(0, 0);
                                result.put(drop, coord);
                            }

                            // Add item to set if it's not there
                            if (coord.x == 0) {
                                coord.x = i;
                            }

                            // Trace for a kind seen at depths 2, 3, 5 and 6: at 2, x and y become
                            // 2; at 3, y extends to 3; 5 does not follow 3, so next becomes (5,5);
                            // 6 extends next.y to 6. Once next exists, a depth only extends next
                            // if it directly follows next.y.
                            if (coord.y == 0 || coord.y == i - 1) {

                                if (coord.y == 0) {
                                    coord.y = i;
                                } else {
                                    coord.y = i;
                                }
                            } else {
                                // This is a break in the continuous range. Record it.
                                if (coord.next == null) {
                                    coord.next = new DungeonCoordinate(i, i);
                                } else {
                                    if (coord.next.y == i - 1) {
                                        coord.next.y = i;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Applies the same bonus steps as rollLoot to the mode's chest table, with per-reward weights
     * passed into both conversions, and returns a new LootBundle. Unlike rollLoot, it has no
     * jackpot path.
     */
    public static LootBundle rollRewards(BattleMode mode, ModeDifficulty difficulty, Player player, DungeonState dungeon, DungeonEntityView chest, Random random, Map<RewardDrop, Float> rewardWeights, boolean vipBonus, boolean useSecondaryBonus) {
        // Roll the chest drop table of this mode
        final DungeonRoomObject obj = new DungeonRoomObject(player, dungeon,
                chest);
        List<Choice> rollResult;
        DungeonChestDropTable table = dropTableStats.get(mode);
        synchronized (table) {
            rollResult = table.getTable().generate(obj, random);
        }
        // Doubling the weights for two-star epic happens before conversion, so both converted
        // lists see the doubled weights.
        if (mode == BattleMode.DUNGEON_EPIC && difficulty == ModeDifficulty.TWO)
            for (Choice choice : rollResult)
                choice.setWeight(choice.getWeight()* 2);

        // Get Basic Drops List from roll
        List<RewardDrop> basicDrops = AdNetwork.deepCopy(AdNetwork.convert(player, rollResult, true, mode, EventBonusManager.instance, rewardWeights));
        // basicDrops, from the EventBonusManager conversion, feed the cleared, double-drops and
        // rest bonuses. result is a separate conversion that uses the secondary event config.
        List<RewardDrop> result = AdNetwork.convert(player, rollResult, true, mode, EventSchedules.getSecondaryConfig(), rewardWeights);

        // Doubled basic drops
        if (dungeon.isCleared()) {
            // A cleared dungeon merges one more copy of the base drops, with multiplier 1.
            List<RewardDrop> doubledBasicDrops = AdNetwork.copyWithMultiplier(basicDrops, 1);
            AdNetwork.mergeRewards(result, doubledBasicDrops);
        }

        // Handle double drops event bonus
        if (ItemUsage.getDoubleDropsRemaining(player, dungeon.getConfig(), EventSchedules.getSecondaryConfig()) > TimeUtil.serverNow()) {

            // This runs only while the player's double-drops expiry is later than server time now.
            List<RewardDrop> eventDrops = AdNetwork.copyWithMultiplier(basicDrops, 1);

            // Only shards and gear shards keep their quantity
            for (RewardDrop basicDrop : eventDrops) {
                switch(ItemStats.getCategory(basicDrop.itemType)) {
                    case SHARD:
                    case EPIC_GEAR_SHARD: {
                    }
                    break;
                    default: {
                        basicDrop.quantity = 0;
                    }
                }

            }

            AdNetwork.mergeRewards(result, eventDrops);

        }

        // Rest bonuses
        if (useSecondaryBonus) {
            // The rest bonus uses the base drops with this call's mode and difficulty.
            List<RewardDrop> restBonusList = DungeonHelper.applyDungeonActionRewards(player, basicDrops, mode, difficulty);
            AdNetwork.mergeRewards(result, restBonusList);
        }

        // Handle rarity
        ItemRarity bestRarity = ItemRarity.NORMAL;
        // Rarity uses the same rule as rollLoot: the highest ordinal among choices with positive
        // weight, starting from NORMAL.
        for (Choice choice : rollResult) {
            if (choice.getWeight() > 0) {
                ItemRarity rarity = AdNetwork.tryValueOf(ItemRarity.class, choice.getAttribute("Outcome"), ItemRarity.NORMAL);
                if (bestRarity.ordinal() < rarity.ordinal()) {
                    bestRarity = rarity;
                }
            }
        }

        LootBundle lootResult = new LootBundle();
        lootResult.items = result;
        lootResult.rarity = bestRarity;

        return lootResult;
    }

    /**
     * Any object type not listed returns 5.
     */
    public static int getRoomTier(DungeonObjectType type) {
        switch (type) {
        case BATTLE:
        case BOSS_BATTLE:
            return 3;
        case TRAP_CHEST:
            return 2;
        case CHEST:
            return 4;
        case TRAP:
            return 1;
        default:
            return 5;
        }
    }

    /**
     * Every caller gets the same fixed-size list from Arrays.asList.
     */
    public static List<BattleMode> getDungeonTypes() {
        return dungeonTypes;
    }

    /**
     * Every per-mode constant getter goes through this lookup.
     */
    private static DungeonStats$Constants getConstants(BattleMode battleMode) {
        return constants.get(battleMode);
    }

    /**
     * Returns the potential stats file name based on mode. These are specifically used for modifying stats based on data
     * per dungeon mode. Endless mode is the default and so nothing is modified.
     */
    public static String getStatsFileName(String base, BattleMode battleMode, UnitType bossType) {
        // Examples: base dungeon_shrine_effects.tab gives dungeon_shrine_effects_epic.tab for epic
        // and dungeon_shrine_effects_boss.tab for boss with no boss type. BOSS_POISON_MAGE gives
        // dungeon_shrine_effects_boss_poison_mage.tab.
        switch (battleMode) {
            case DUNGEON_BOSS:
                if (bossType == null) {
                    return base.replace(".tab", "_" + battleMode.name().replace("DUNGEON_", "").toLowerCase(Locale.US) + ".tab");
                } else {
                    return base.replace(".tab", "_" + battleMode.name().replace("DUNGEON_", "").toLowerCase(Locale.US) + "_" + bossType.name().replace("BOSS_", "").toLowerCase(Locale.US) + ".tab");
                }
            case DUNGEON_ENDLESS:
                return base;
            default:
                return base.replace(".tab", "_" + battleMode.name().replace("DUNGEON_", "").toLowerCase(Locale.US) + ".tab");
        }
    }

    /** Returns the number of floors for this boss + difficulty */
    public static int getBossFloors(UnitType type, ModeDifficulty difficulty) {
        // Returns 1 when the boss or the difficulty has no entry.
        Map<ModeDifficulty, Integer> difficultyStats = bossDifficultyStats.floorsByBoss.get(type);
        if (difficultyStats == null) {
            return 1;
        } else {
            Integer integer = difficultyStats.get(difficulty);
            return integer == null ? 1 : integer;
        }
    }

    public static int getDefaultFloors(BattleMode battleMode) {
        if (battleMode == BattleMode.DUNGEON_BOSS) {
            return getBossKeyCost(UnitType.BOSS_POISON_MAGE, ModeDifficulty.ONE);
        } else {
            return getForgeKeyCost(ModeDifficulty.ONE);
        }
    }

    public static long getForgeTime() {
        return epicExtraConstants.getStats().FORGE_TIME;
    }

    public static int getForgeKeyCost(ModeDifficulty level) {
        // TWO costs EPIC_EPIC_COST; ONE and every other difficulty cost KEY_COST.
        switch(level) {
            case TWO:
                return epicExtraConstants.getStats().EPIC_EPIC_COST;
            case ONE:
            default:
                return epicExtraConstants.getStats().KEY_COST;
        }
    }

    /** Returns the number of keys to enter this boss + difficulty */
    public static int getBossKeyCost(UnitType type, ModeDifficulty difficulty) {
        // Returns 999999 when the boss or the difficulty has no entry.
        Map<ModeDifficulty, Integer> difficultyStats = bossDifficultyStats.keyCostByBoss.get(type);
        if (difficultyStats == null) {
            return 999999;
        } else {
            Integer integer = difficultyStats.get(difficulty);
            return integer == null ? 999999 : integer;
        }
    }

    /** Returns the player level req to enter this boss + difficulty */
    public static int getBossLevelRequirement(UnitType type, ModeDifficulty difficulty) {
        // Returns 999999 when the boss or the difficulty has no entry.
        Map<ModeDifficulty, Integer> difficultyStats = bossDifficultyStats.levelReqByBoss.get(type);
        if (difficultyStats == null) {
            return 999999;
        } else {
            Integer integer = difficultyStats.get(difficulty);
            return integer == null ? 999999 : integer;
        }
    }

    /** Return the difficulties this boss unit supports for boss modes */
    public static List<ModeDifficulty> getBossDifficulties(UnitType type) {
        Map<ModeDifficulty, Integer> difficultyStats = bossDifficultyStats.floorsByBoss.get(type);
        if (difficultyStats == null) {
            return Collections.emptyList();
        } else {
            // Difficulties come from the floors column only, sorted by ModeDifficulty order.
            List<ModeDifficulty> result = new ArrayList<>(difficultyStats.keySet());
            Collections.sort(result);
            return result;
        }
    }

    public static float getShrineIncreaseSight(DungeonState dungeonState) {
        int floors = dungeonState.getDepth(); // Floor Dungeon is currently on
        // The shrine level is the dungeon's INCREASE_SIGHT shrine total plus the mode's
        // BASE_SCOUT_DISTANCE. The cast requires dungeonState to be a DungeonInstance.
        int shrineLevel = DungeonHelper.getShrineEffectTotal((com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance) dungeonState, PerkType.INCREASE_SIGHT) + getConstants(dungeonState.getConfig()).BASE_SCOUT_DISTANCE;
        DungeonTier tier = DungeonTier.TIER_1;
        // These correspond to the tiers specified in dungeon_increase_sight_stats.tab
        if (floors <= 10) {
            tier = DungeonTier.TIER_1;
        } else if (floors <= 20) {
            tier = DungeonTier.TIER_2;
        } else if (floors <= 30) {
            tier = DungeonTier.TIER_3;
        } else if (floors <= 40) {
            tier = DungeonTier.TIER_4;
        } else if (floors <= 50) {
            tier = DungeonTier.TIER_5;
        } else if (floors <= 60) {
            tier = DungeonTier.TIER_6;
        } else if (floors > 60) {
            tier = DungeonTier.TIER_7;
        }
        // A shrine level past the end of the table gives 0 sight rather than the last entry.
        if (shrineLevel >= shrineIncreaseSightStats.sightTable[tier.ordinal()].length) {
            return 0;
        } else {
            return shrineIncreaseSightStats.sightTable[tier.ordinal()][shrineLevel];
        }
    }

    public static int getForgeCost(int costLevel) {
        // Reads slot costLevel + 1, capped at the last slot. For example, with 10 rows (length
        // 11), level 0 reads row 1 and level 15 reads row 10.
        int n = Math.min(costLevel + 1, forgeCostStats.costs.length - 1);
        return forgeCostStats.costs[n];
    }

    public static int getCurrentForgeCharges(Player player, Guild guild) {
        // The charges are the base count, plus the guild's blacksmith perk level value (0 without
        // a guild), plus the charges from the player's cosmetic sets.
        int guildCharges = (guild != null) ? SupportUtils.getPerkLevelValue(guild, GuildPerk.BONUS_BLACKSMITH_CHARGES, false) : 0;
        return epicExtraConstants.getStats().BASE_FORGE_CHARGES + guildCharges + CosmeticSets.countEpicForgeCharges(player);
    }

    public static int getForgeChargesWithBonus(Player p, Guild g) {
        // Computes the same sum as getCurrentForgeCharges.
        int guildCharges = (g != null) ? SupportUtils.getPerkLevelValue(g, GuildPerk.BONUS_BLACKSMITH_CHARGES, false) : 0;
        return epicExtraConstants.getStats().BASE_FORGE_CHARGES + guildCharges + CosmeticSets.countEpicForgeCharges(p);
    }

    public static int getForgeChargeLimit() {
        // The cap comes from user value stats rather than from MAX_CHARGES in the epic constants.
        return UserValueStats.getInt(UserValueKey.FORGE_CHARGES_CAP);
    }

    public static int getMaxFloor() {
        return epicExtraConstants.getStats().MAX_FLOOR;
    }

    public static long getFavorTimePerTile(BattleMode dungeonConfig) {
        return constants.get(dungeonConfig).FAVOR_TIME_PER_TILE;
    }

    public static int getMaxScoutDistance(BattleMode dungeonConfig) {
        return constants.get(dungeonConfig).MAX_SCOUT_DISTANCE;
    }

    public static float getEpicTorchBurnMultiplier(BattleMode dungeonConfig, ModeDifficulty level) {
        // Only epic at difficulty TWO uses the multiplier; every other combination returns 1.0.
        if (dungeonConfig == BattleMode.DUNGEON_EPIC && level == ModeDifficulty.TWO) {
            return epicExtraConstants.getStats().EPIC_EPIC_TORCH_BURN_MULTIPLIER;
        }

        return 1.0f;
    }

    /**
     * Makes sure the dungeon tables are loaded before a caller reads them: the call runs the
     * class's static loading if it has not run yet, and logs how many tables it holds.
     */
    public static void ensureLoaded() {
        LOG.debug("dungeon stats loaded: " + allStats.size() + " tables");
    }

    public static int getRaidFloorTorchCost(BattleMode battleMode) {
        return constants.get(battleMode).RAID_FLOOR_TORCH_COST;
    }

    public static int getRaidFloorTicketCost(BattleMode battleMode, Guild guild, Player player) {
        // The ticket cost is 0 when the guild has the raid ticket perk or the player's VIP unlocks
        // FREE_RAIDS. Otherwise it is the mode's constant.
        if (SupportUtils.hasRaidTicketPerk(guild) || VipBenefits.isVipUnlocked(player, BonusType.FREE_RAIDS)) return 0;
        return constants.get(battleMode).RAID_FLOOR_TICKET_COST;
    }

}
