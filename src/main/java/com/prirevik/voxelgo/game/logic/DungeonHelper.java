/*
 * Holds the dungeon rules for the endless, boss and epic modes as static helpers. They work out
 * what moves and interactions cost in the mode's light resource and in torches, which moves are
 * legal on the tile grid, what traps, chests, shrines and wells do, and how rewards, rest
 * multipliers and mode unlocks are computed. All state lives on the Player (resources, counters,
 * flags, per-mode hero stats) and on the DungeonInstance (tiles, entities, shrine and well stacks,
 * packed per-unit debuffs), and these methods read and change it in place. Trap, chest, well and
 * shrine outcomes come from a Random seeded with the entity's expiry, so interactWithObject can
 * redraw an outcome and reject a named effect that does not match. Per-mode hero stats follow one
 * convention: HP 0 means dead, HP -1 means full health, and the max slot holds energy. Traps,
 * wells and battles that leave no hero alive send the player back through clearCellAndRefresh,
 * which also recomputes sight.
 */
package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.DungeonGraph;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.LootBundle;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.RewardResult;
import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.ai.pfa.GraphPath;
import com.badlogic.gdx.ai.pfa.Heuristic;
import com.badlogic.gdx.ai.pfa.PathFinder;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.dungeon.rest.DungeonRestStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.EnvEntityType;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.BossProgress;
import com.prirevik.voxelgo.game.objects.dungeon.IBossDungeonStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.resources.DungeonEffectKeys;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.DungeonTileType;
import com.prirevik.voxelgo.network.messages.DungeonDisabledSkill;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.EpicGearSlot;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.SkillType;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.pathfinding.Graph;
import com.prirevik.voxelgo.pathfinding.Node;
import com.prirevik.voxelgo.errors.ActionError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import app.SupportUtils;

public class DungeonHelper {
    private static Log LOG = LogFactory.getLog(DungeonHelper.class);
    /**
     * Twenty-three colors read through getCellColor. Index 22 serves both the number 22 and every
     * number outside 0 to 21.
     */
    private static Color[] CELL_COLORS = { new Color(-685562881), new Color(-780523009), new Color(-168410881),
            new Color(-1913709057), new Color(-936211457), new Color(-923853313), new Color(-1),
            new Color(-1691170561), new Color(-936221697), new Color(845465855), new Color(852019455),
            new Color(16751871), new Color(-1131442177), new Color(1711289343), new Color(3342591),
            new Color(6711039), new Color(-6723841), new Color(5118719), new Color(-6684673),
            new Color(1649312511), new Color(1732127231), new Color(-1768779265), new Color(255) };
    /**
     * Maps a unit type to the quest id whose boss it is, or to -1 when no quest has it as boss.
     * getBossDungeonIndex fills it lazily and stores misses as well, so each unit type scans the
     * quest list at most once.
     */
    private static final Map<UnitType, Integer> bossDungeonIndexCache = new HashMap<>();

    /**
     * The shared empty connection list that DungeonGraph returns for a tile without connections.
     */
    public static final Array<Connection<GridPosition>> emptyConnections = new Array<Connection<GridPosition>>(0);
    public static final int[] DIR_DX;
    public static final int[] DIR_DY;
    private static int[] PREV_DIR;
    private static int[] NEXT_DIR;
    public static final int[] OPPOSITE_DIR;
    static final Array<Connection<GridPosition>> EMPTY_CONNECTIONS;
    /**
     * The A* estimate that backtrackTo passes to the path finder; the worked value is at the
     * formula.
     */
    private static Heuristic<GridPosition> DISTANCE_HEURISTIC;
    /**
     * The well effects isBeneficialWell reports as good, built once in the static block.
     */
    private static final Set<RoomEffectType> BENEFICIAL_WELL_EFFECTS;
    /**
     * Matches a combat object (battle, boss battle or trap) that is not activated yet. moveToCell
     * and backtrackTo refuse to leave a tile that holds one.
     */
    private static final Predicate<DungeonEntityView> unresolvedObjectFilter;
    /**
     * Matches entrance portals, exit portals and shrines. A move or backtrack onto such a tile
     * hands its position to setBoss, and clearCellAndRefresh later moves the player to getBossX
     * and getBossY.
     */
    private static final Predicate<DungeonEntityView> portalOrShrineFilter;
    /**
     * Matches the same three object types through isShrinePortalType. Outside the epic mode,
     * reviveAllHeroes needs one of them on the player's tile.
     */
    private static final Predicate<DungeonEntityView> portalTypeFilter;
    /**
     * Orders heroes by ascending level, so GRAND_REVIVE can revive the highest-level heroes by
     * taking the end of the sorted list.
     */
    private static final Comparator<Hero> UNIT_LEVEL_ORDER;

    static {
        new Comparator<DungeonObjectType>() {
            @Override
            public final int compare(DungeonObjectType first, DungeonObjectType second) {
                return DungeonStats.getRoomTier(first) - DungeonStats.getRoomTier(second);
            }
        };
        // Direction index d steps by (DIR_DX[d], DIR_DY[d]): 0 is x-1, 1 is y-1, 2 is x+1 and 3 is
        // y+1. All four tables below must keep this numbering, because traceToRoom and
        // getNeighborRooms pass raw indices 0 to 3.
        DIR_DX = new int[] { -1, 0, 1, 0 };
        DIR_DY = new int[] { 0, -1, 0, 1 };
        // PREV_DIR[d] is (d + 3) mod 4 and NEXT_DIR[d] is (d + 1) mod 4, the two sideways turns.
        // OPPOSITE_DIR[d] is (d + 2) mod 4, so 0 pairs with 2 and 1 pairs with 3.
        PREV_DIR = new int[] { 3, 0, 1, 2 };
        NEXT_DIR = new int[] { 1, 2, 3, 0 };
        OPPOSITE_DIR = new int[] { 2, 3, 0, 1 };
        EMPTY_CONNECTIONS = new Array<>(0);
        DISTANCE_HEURISTIC = new Heuristic<GridPosition>() {
            @Override
            public final float estimate(GridPosition from, GridPosition to) {
                int dx = from.x - to.x;
                int dy = from.y - to.y;
                // The differences are signed, not absolute. From (3,5) to (1,1) gives dx 2 and dy
                // 4, so the estimate is (max 4 + sum 6) / 2 = 5.
                return (Math.max(dx, dy) + (dx + dy)) / 2.0F;
            }
        };
        // EnumSet.of takes the first constant plus a varargs array, which gives ten effects. Any
        // other well effect, such as DEATH or CURSE, is reported as not beneficial.
        BENEFICIAL_WELL_EFFECTS = EnumSet.of(RoomEffectType.BLESS, new RoomEffectType[] {
                RoomEffectType.DEATH_SHIELD, RoomEffectType.DOUBLE_DROPS, RoomEffectType.ENERGY_SOURCE,
                RoomEffectType.HEIGHTENED_TRAP_SENSE, RoomEffectType.LIGHT, RoomEffectType.MAJOR_HEAL,
                RoomEffectType.REVIVE, RoomEffectType.SCOUT, RoomEffectType.TRAP_DISARM });
        unresolvedObjectFilter = new Predicate<DungeonEntityView>() {
            @Override
            public final boolean evaluate(DungeonEntityView object) {
                // An activated object no longer blocks. TRAP counts as combat here, so an
                // untriggered trap also keeps the player on the tile.
                return !object.isActivated() && isCombatType(object.getType());
            }
        };
        portalOrShrineFilter = new Predicate<DungeonEntityView>() {
            @Override
            public final boolean evaluate(DungeonEntityView object) {
                return isPortalType(object.getType());
            }
        };
        portalTypeFilter = new Predicate<DungeonEntityView>() {
            @Override
            public final boolean evaluate(DungeonEntityView object) {
                return isShrinePortalType(object.getType());
            }
        };
        UNIT_LEVEL_ORDER = new Comparator<Hero>() {
            @Override
            public final int compare(Hero first, Hero second) {
                return Integer.compare(first.getLevel(), second.getLevel());
            }
        };
    }

    /**
     * Open when the profile owns at least one endless-mode opener item, or when the secondary
     * event config enables the endless mode for everyone.
     */
    public static boolean hasEndlessDungeonAccess(final Player playerProfile) {
        return playerProfile.getItemCount(LootItemKind.OPEN_MODE_DUNGEON_ENDLESS) > 0
                || EventSchedules.getSecondaryConfig().isEnabledFor(BattleMode.DUNGEON_ENDLESS);
    }

    /**
     * A mode with no Unlockable attached counts as unlocked.
     */
    public static boolean isModeUnlocked(final Player playerProfile, final BattleMode gameMode) {
        final Unlockable forGameMode = Unlockable.forGameMode(gameMode);
        return forGameMode == null || Unlockables.isUnlockedFor(forGameMode, playerProfile);
    }

    /**
     * Chooses the saved lineup a mode fights with. Only the boss mode depends on the unit type,
     * and a null unit there falls back to DEFAULT.
     */
    public static LineupType getLineupType(final BattleMode gameMode, final UnitType unitType) {
        switch (gameMode) {
            case DUNGEON_ENDLESS: {
                return LineupType.DUNGEON_ENDLESS;
            }
            case DUNGEON_BOSS: {
                if (unitType == null) {
                    return LineupType.DEFAULT;
                }
                // The lineup constant is looked up by name: the boss's non-boss variant followed
                // by _BOSS_DUNGEON. DEFAULT is passed as the fallback for when no constant has
                // that name.
                return AdNetwork.tryValueOf(LineupType.class, UnitStats.getNonBossVariant(unitType) + "_BOSS_DUNGEON",
                        LineupType.DEFAULT);
            }
            case DUNGEON_EPIC: {
                return LineupType.DUNGEON_EPIC;
            }
            default: {
                return LineupType.DEFAULT;
            }
        }
    }

    /**
     * Torch prices come in tiers keyed by the buy_torches counter, which buyTorches advances by
     * the number bought. This is the price of the next single purchase; getNextTorchAmount reads
     * the same tier for the amount.
     */
    public static int getNextTorchCost(final Player playerProfile) {
        return DungeonStats.getTorchCost(playerProfile.getStringCounter("buy_torches"));
    }

    public static int getNextTorchAmount(final Player playerProfile) {
        return DungeonStats.getTorchAmount(playerProfile.getStringCounter("buy_torches"));
    }

    /**
     * Reads the mode's light resource, as chosen by getResourceForMode, truncated to int.
     */
    public static int getModeResourceCount(final Player playerProfile, final BattleMode gameMode) {
        return (int) playerProfile.getResource(getResourceForMode(gameMode));
    }

    /**
     * Each dungeon mode has its own light resource. Modes outside the three map to the endless
     * light, and getModeForResource maps the other way.
     */
    public static ResourceType getResourceForMode(final BattleMode gameMode) {
        switch (gameMode) {
            case DUNGEON_ENDLESS: {
                return ResourceType.DUNGEON_LIGHT_ENDLESS;
            }
            case DUNGEON_BOSS: {
                return ResourceType.DUNGEON_LIGHT_BOSS;
            }
            case DUNGEON_EPIC: {
                return ResourceType.DUNGEON_LIGHT_EPIC;
            }
            default: {
                return ResourceType.DUNGEON_LIGHT_ENDLESS;
            }
        }
    }

    /**
     * Inverse of getResourceForMode for the three light resources. Any other resource yields
     * DUNGEON_ENDLESS, so the round trip only holds for light resources.
     */
    public static BattleMode getModeForResource(final ResourceType resourceType) {
        switch (resourceType) {
            case DUNGEON_LIGHT_BOSS: {
                return BattleMode.DUNGEON_BOSS;
            }
            case DUNGEON_LIGHT_ENDLESS: {
                return BattleMode.DUNGEON_ENDLESS;
            }
            case DUNGEON_LIGHT_EPIC: {
                return BattleMode.DUNGEON_EPIC;
            }
            default: {
                return BattleMode.DUNGEON_ENDLESS;
            }
        }
    }

    public static boolean isDungeonLightResource(final ResourceType resourceType) {
        switch (resourceType) {
            case DUNGEON_LIGHT_BOSS:
            case DUNGEON_LIGHT_ENDLESS:
            case DUNGEON_LIGHT_EPIC: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Light charged to step into a tile. Hallway and room prices come from the mode's stats; any
     * other tile type costs Integer.MAX_VALUE.
     */
    public static int getEnterCost(final BattleMode gameMode, final DungeonTileType dungeonCellType) {
        switch (dungeonCellType) {
            case HALLWAY: {
                return DungeonStats.getEnterHallwayLightCost(gameMode);
            }
            case ROOM: {
                return DungeonStats.getEnterRoomLightCost(gameMode);
            }
            default: {
                return Integer.MAX_VALUE;
            }
        }
    }

    /**
     * Light charged to step out of a tile; tile types other than hallways and rooms cost nothing
     * to leave. A single move pays the exit of the old tile plus the entry of the new one, as
     * moveToCell, backtrackTo and DungeonPathConnection all do.
     */
    public static int getExitCost(final BattleMode gameMode, final DungeonTileType dungeonCellType) {
        switch (dungeonCellType) {
            case HALLWAY: {
                return DungeonStats.getLeaveHallwayLightCost(gameMode);
            }
            case ROOM: {
                return DungeonStats.getLeaveRoomLightCost(gameMode);
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Charges n light for an action and swaps torches into light when the mode's light runs short.
     * array is the reason list passed to each burnResource call.
     */
    private static void consumeTorches(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final int n, final boolean b, final String... array) {
        // A lit board burns nothing. Otherwise n is scaled by the mode and difficulty multiplier
        // and floored, so n 10 at multiplier 1.5 costs 15.
        int cost = (int) Math.floor((dungeonBoard.isLit() ? 0 : n)
                * DungeonStats.getEpicTorchBurnMultiplier(dungeonBoard.getMode(), dungeonBoard.getDifficulty()));
        // The Enduring Flame shrine value is a percent off, and the result is rounded: 15 light
        // with a shrine value of 20 costs round(15 * 0.8) = 12. The test on cost keeps a zero cost
        // at zero.
        if (dungeonBoard.getShrineStacks(PerkType.ENDURING_FLAME) > 0 && cost > 0) {
            cost = Math.round(cost * (1.0f - DungeonStats.getShrineX(PerkType.ENDURING_FLAME,
                    dungeonBoard.getMode()) / 100.0f));
        }
        final ResourceType resourceForMode = getResourceForMode(dungeonBoard.getMode());
        int torches = (int) playerProfile.getResource(ResourceType.TORCHES);
        // When light is short, whole torches are bought by ceiling division. Cost 12, light 5 and
        // torch light 4 give (12 - 5 + 3) / 4 = 2 torches, which add 8 light for 13 in total.
        if (cost > playerProfile.getResource(resourceForMode)) {
            final int needed = (cost - (int) playerProfile.getResource(resourceForMode)
                    + DungeonStats.getTorchLight(dungeonBoard.getMode(), guild) - 1)
                    / DungeonStats.getTorchLight(dungeonBoard.getMode(), guild);
            // When the needed count is more than the torches owned, torches keeps the owned count.
            // Every torch is then burned and turned into light, and the light may still fall short
            // of the cost.
            if (needed <= torches) {
                torches = needed;
            }
            ResourceHelper.burnResource(playerProfile, ResourceType.TORCHES, torches, array);
            ResourceHelper.earnResource(playerProfile, resourceForMode,
                    torches * DungeonStats.getTorchLight(dungeonBoard.getMode(), guild), false,
                    new String[] { "torch used", dungeonBoard.getMode().name() });
        }
        // The final burn is capped at the light held, so it never asks for more than the balance,
        // even after a shortfall.
        ResourceHelper.burnResource(playerProfile, resourceForMode, Math.min(cost,
                playerProfile.getResource(resourceForMode)), array);
    }

    /**
     * Counter keys for daily resets. Modes outside the three share the endless key.
     */
    private static String getResetFlagKey(final BattleMode gameMode) {
        switch (gameMode) {
            case DUNGEON_ENDLESS: {
                return "dungeon_endless_reset";
            }
            case DUNGEON_BOSS: {
                return "dungeon_boss_reset";
            }
            case DUNGEON_EPIC: {
                return "dungeon_epic_reset";
            }
            default: {
                return "dungeon_endless_reset";
            }
        }
    }

    /**
     * The account flag that holds the deepest floor reached. Other modes get null, and
     * interactWithObject checks for null before raising the flag.
     */
    private static AccountFlag getMaxDepthFlag(final BattleMode gameMode) {
        switch (gameMode) {
            case DUNGEON_ENDLESS: {
                return AccountFlag.DUNGEON_ENDLESS_MAX_DEPTH;
            }
            case DUNGEON_BOSS: {
                return AccountFlag.DUNGEON_BOSS_MAX_DEPTH;
            }
            case DUNGEON_EPIC: {
                return AccountFlag.DUNGEON_EPIC_MAX_DEPTH;
            }
            default: {
                return null;
            }
        }
    }

    public static int getMaxDepth(final Player playerProfile, final BattleMode gameMode) {
        return playerProfile.getAccountFlagValue(getMaxDepthFlag(gameMode));
    }

    public static int getResetCount(final Player playerProfile, final BattleMode gameMode) {
        return playerProfile.getStringCounter(getResetFlagKey(gameMode));
    }

    /**
     * The epic mode always reports one reset left. Modes outside DungeonStats.getDungeonTypes
     * report none, and the rest use the daily limit on the mode's reset counter key.
     */
    public static int getResetsRemaining(final Player playerProfile, final BattleMode gameMode) {
        if (gameMode == BattleMode.DUNGEON_EPIC) {
            return 1;
        }
        if (!DungeonStats.getDungeonTypes().contains(gameMode)) {
            return 0;
        }
        return DailyLimits.getRemainingDailyUses(playerProfile, getResetFlagKey(gameMode));
    }

    /**
     * Torches needed to skip n2 floors starting at floor n: each floor's light cost is summed,
     * then divided by one torch's light and rounded up. Costs 30 and 40 with torch light 25 give
     * (70 + 24) / 25 = 3 torches; n2 of 0 costs nothing.
     */
    public static int getSkipFloorsCost(final BattleMode gameMode, final Guild guild, final int n,
            final int n2) {
        int totalCost = 0;
        for (int i = n; i < n + n2; ++i) {
            totalCost += DungeonStats.getLightCostToSkip(gameMode, i);
        }
        return (totalCost + DungeonStats.getTorchLight(gameMode, guild) - 1)
                / DungeonStats.getTorchLight(gameMode, guild);
    }

    /**
     * Percent of tiles explored, with every non-wall tile as the base and integer division: 30
     * explored out of 120 passable gives 25. The explored count itself does not check passability.
     */
    public static int getExploredPercent(final DungeonInstance dungeonBoard) {
        int n = 0;
        int n2 = 0;
        for (int i = 0; i < dungeonBoard.getWidth(); ++i) {
            for (int j = 0; j < dungeonBoard.getHeight(); ++j) {
                if (isPassableCell(dungeonBoard.getTile(i, j))) {
                    ++n2;
                }
                if (dungeonBoard.isTileExplored(i, j)) {
                    ++n;
                }
            }
        }
        return n * 100 / n2;
    }

    /**
     * Charges nothing while the DUNGEON_FREE_REVIVE flag is 0 or no board is given.
     * reviveAllHeroes sets the flag to 1, so later revives are priced by the board's revive count.
     */
    public static int getReviveCost(final Player playerProfile,
            final DungeonInstance dungeonBoard) {
        if (playerProfile.getAccountFlagValue(AccountFlag.DUNGEON_FREE_REVIVE) == 0 || dungeonBoard == null) {
            return 0;
        }
        return DungeonStats.getReviveCost(dungeonBoard.getReviveCount());
    }

    public static int getMaxRevives(final DungeonInstance dungeonBoard) {
        return DungeonStats.getMaxDungeonRevives(dungeonBoard.getMode());
    }

    /**
     * Revives left on this board, never below zero. No board, or a mode outside the dungeon types,
     * gives 0; the profile is not read.
     */
    public static int getRemainingRevives(final Player playerProfile,
            final DungeonInstance dungeonBoard) {
        if (dungeonBoard != null) {
            final BattleMode mode = dungeonBoard.getMode();
            if (DungeonStats.getDungeonTypes().contains(mode)) {
                return Math.max(0, getMaxRevives(dungeonBoard) - dungeonBoard.getReviveCount());
            }
        }
        return 0;
    }

    /**
     * Endless depth from its account flag, reported as at least 1 so that a new account starts at
     * floor 1.
     */
    public static int getEndlessDepth(final Player playerProfile) {
        final AccountFlag endlessLevelFlag = getEndlessLevelFlag();
        if (endlessLevelFlag != null) {
            final int level = playerProfile.getAccountFlagValue(endlessLevelFlag);
            return (level > 0) ? level : 1;
        }
        return 0;
    }

    public static AccountFlag getEndlessLevelFlag() {
        return AccountFlag.DUNGEON_LEVEL_ENDLESS;
    }

    /** The account flag that holds the endless depth on a {@link Player}. */
    public static AccountFlag getEndlessLevelResource() {
        return AccountFlag.DUNGEON_LEVEL_ENDLESS;
    }

    public static ResourceType getEndlessXpResource() {
        return ResourceType.DUNGEON_XP_ENDLESS;
    }

    /**
     * Adds amount experience to resourceType and carries whole levels into the endless level,
     * stopping at the level cap the team level allows. Returns the change in stored experience,
     * which is negative when a level-up uses some of it.
     */
    public static int grantWithRollover(final Player playerProfile,
            final ResourceType resourceType, int amount, final String... array) {
        int remainder = 0;
        final int maxLevel = DungeonStats.getMaxDungeonLevel();
        final int teamLevel = playerProfile.getTeamLevelRaw();
        int levelCap = 1;
        // The cap is the last level i below the max whose team level requirement is met; the loop
        // stops at the first unmet requirement. Requirements 1, 5 and 10 for levels 1 to 3 with
        // team level 7 give a cap of 2.
        for (int i = 1; i < maxLevel && teamLevel >= DungeonStats.getRequiredTeamLevel(i); ++i) {
            levelCap = i;
        }
        int level = getEndlessDepth(playerProfile);
        int levelXp = DungeonStats.getXpToNextLevel(level);
        final int current = (int) playerProfile.getResource(resourceType);
        // At or above the cap, the gain is trimmed so the stored experience stays one short of the
        // next level. Needing 100, holding 80 and gaining 50 becomes a gain of 19, which ends at
        // 99.
        if (level >= levelCap && amount + current > levelXp) {
            amount = Math.max(0, levelXp - current - 1);
        }
        int xp = current + amount;
        // Carries overflow through successive levels. At level 2 needing 100, holding 80 and
        // gaining 50: the total 130 becomes 30 at level 3. If level 3 needs 200, 30 is the
        // remainder and the return value is 30 - 80 = -50.
        while (true) {
            if (xp < levelXp) {
                remainder = xp;
                break;
            }
            xp -= levelXp;
            ++level;
            // Reaching the cap ends the carry with remainder still 0, so the overflow past the cap
            // is not kept.
            if (level == levelCap) {
                break;
            }
            levelXp = DungeonStats.getXpToNextLevel(level);
        }
        playerProfile.setEndlessLevel(level);
        // The value left stored is the remainder written by the last call.
        playerProfile.setResource(resourceType, playerProfile.getResource(resourceType) + amount);
        playerProfile.setResource(resourceType, remainder);
        return remainder - current;
    }

    /**
     * Only WALL blocks movement; every other tile type, hallways and rooms included, is passable.
     */
    public static boolean isPassableCell(final DungeonTileType dungeonCellType) {
        switch (dungeonCellType) {
            case WALL: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    public static boolean isRoomCell(final DungeonTileType dungeonCellType) {
        switch (dungeonCellType) {
            case ROOM: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Starting at cell (n, n2), steps in direction and follows a hallway to the room at its end.
     * Returns that room, or null for a wall or a dead end. When array is given, it receives the
     * start cell, each hallway cell walked and then the room, in order.
     */
    public static GridPosition traceToRoom(final DungeonInstance dungeonBoard, final int n, final int n2,
            int direction, final Array<GridPosition> array) {
        if (array != null) {
            array.add(new GridPosition(n, n2));
        }
        int x = n + DIR_DX[direction];
        int y = n2 + DIR_DY[direction];
        // The first step decides the case: a hallway is walked, a room is returned at once, and
        // anything else yields null.
        final DungeonTileType cellType = dungeonBoard.getTile(x, y);
        GridPosition room;
        switch (cellType) {
            case HALLWAY:
                // Follow the hallway, turning where it bends, until it opens into a room.
                while (true) {
                    if (array != null) {
                        array.add(new GridPosition(x, y));
                    }
                    // Turn priority is straight on, then NEXT_DIR, then PREV_DIR. The hallway is
                    // never walked backwards, so a hallway without loops is walked once from end
                    // to end.
                    DungeonTileType next = dungeonBoard.getTile(DIR_DX[direction] + x, DIR_DY[direction] + y);
                    int nextDirection;
                    if (next == DungeonTileType.WALL) {
                        nextDirection = NEXT_DIR[direction];
                        next = dungeonBoard.getTile(DIR_DX[nextDirection] + x, DIR_DY[nextDirection] + y);
                        if (next == DungeonTileType.WALL) {
                            nextDirection = PREV_DIR[direction];
                            next = dungeonBoard.getTile(DIR_DX[nextDirection] + x, DIR_DY[nextDirection] + y);
                            // Walls ahead and on both sides make a dead end, which yields null.
                            // Cells already added to array stay there.
                            if (next == DungeonTileType.WALL) {
                                return null;
                            }
                        }
                    } else {
                        nextDirection = direction;
                    }
                    x += DIR_DX[nextDirection];
                    y = DIR_DY[nextDirection] + y;
                    // The step has been taken before this test, so the room returned is the cell
                    // just entered.
                    if (next == DungeonTileType.ROOM) {
                        room = new GridPosition(x, y);
                        if (array != null) {
                            array.add(room);
                        }
                        return room;
                    }
                    assert next == DungeonTileType.HALLWAY;
                    direction = nextDirection;
                }
            // A room directly next to the start is returned without walking.
            case ROOM:
                room = new GridPosition(x, y);
                if (array != null) {
                    array.add(room);
                }
                break;
            // A wall, or any type other than hallway or room, next to the start gives null.
            default:
                room = null;
                break;
        }
        return room;
    }

    /**
     * One slot per direction index 0 to 3. Each slot holds the room traceToRoom reaches that way,
     * or null.
     */
    public static GridPosition[] getNeighborRooms(final DungeonInstance dungeonBoard, final int n,
            final int n2) {
        return new GridPosition[] { traceToRoom(dungeonBoard, n, n2, 0, null),
                traceToRoom(dungeonBoard, n, n2, 1, null), traceToRoom(dungeonBoard, n, n2, 2, null),
                traceToRoom(dungeonBoard, n, n2, 3, null) };
    }

    /**
     * Tells whether (n3, n4) can be reached from (n, n2) through explored passable tiles. An
     * unexplored tile can be the target, but the search does not walk through it.
     */
    public static boolean isReachable(final DungeonInstance dungeonBoard, final int n, final int n2,
            final int n3, final int n4) {
        // Fails at once when the target is the start, when the target is a wall, or when the start
        // is unexplored.
        if ((n == n3 && n2 == n4) || !isPassableCell(dungeonBoard.getTile(n3, n4))
                || !dungeonBoard.isTileExplored(n, n2)) {
            return false;
        }
        // set holds visited indices and set2 the pending ones. IntSet.first has no queue order, so
        // this is a flood fill that answers reachability, not distance.
        final IntSet set = new IntSet();
        final IntSet set2 = new IntSet();
        final int f = dungeonBoard.getWidth();
        final int g = dungeonBoard.getHeight();
        set2.add(GridPosition.indexOf(n, n2, f));
        while (set2.size > 0) {
            final int first = set2.first();
            set2.remove(first);
            // Indices decode as y = index / width and x = index - y * width, so with width 10,
            // index 23 is (3, 2).
            final int n5 = first / f;
            final int n6 = first - n5 * f;
            if (n6 == n3 && n5 == n4) {
                return true;
            }
            // The target test comes before this one, so a wall is skipped only after it is known
            // not to be the target.
            if (!isPassableCell(dungeonBoard.getTile(n6, n5))) {
                continue;
            }
            // Every tile except the start is marked visited when it is taken. An unexplored one
            // ends the path there, which lets a tile just past the explored area be a target
            // without opening the unexplored region beyond it.
            if (n6 != n || n5 != n2) {
                set.add(first);
                if (!dungeonBoard.isTileExplored(n6, n5)) {
                    continue;
                }
            }
            // Neighbors are bounded by the board edges before they are queued, in the order left,
            // up, right, down.
            if (n6 > 0) {
                enqueueCell(set2, set, n6 - 1, n5, f);
            }
            if (n5 > 0) {
                enqueueCell(set2, set, n6, n5 - 1, f);
            }
            if (n6 < f - 1) {
                enqueueCell(set2, set, n6 + 1, n5, f);
            }
            if (n5 >= g - 1) {
                continue;
            }
            enqueueCell(set2, set, n6, n5 + 1, f);
        }
        return false;
    }

    /**
     * Queues the cell at (n, n2) on a board of width n3 unless it was already visited; set is the
     * pending set and set2 the visited one. Pending duplicates merge because IntSet holds each
     * index once.
     */
    private static final void enqueueCell(final IntSet set, final IntSet set2, final int n,
            final int n2, final int n3) {
        final int index = GridPosition.indexOf(n, n2, n3);
        if (!set2.contains(index)) {
            set.add(index);
        }
    }

    /**
     * True when no hero in the mode's lineup has nonzero HP. Lineup slots with no hero count as
     * dead, so an empty lineup also reports true.
     */
    public static boolean areAllHeroesDead(final Player playerProfile, final BattleMode gameMode,
            final UnitType unitType) {
        for (final UnitType unitType2 : getLineupUnits(playerProfile, gameMode, unitType)) {
            final Hero hero = playerProfile.getHero(unitType2);
            if (hero != null && hero.getStatMin(gameMode) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Battles proper; unlike isCombatType, this excludes traps.
     */
    public static boolean isBattleType(final DungeonObjectType dungeonObjectType) {
        switch (dungeonObjectType) {
            case BATTLE:
            case BOSS_BATTLE: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The objects that must be resolved before leaving a tile, as unresolvedObjectFilter checks:
     * battles, boss battles and traps.
     */
    public static boolean isCombatType(final DungeonObjectType dungeonObjectType) {
        switch (dungeonObjectType) {
            case BATTLE:
            case BOSS_BATTLE:
            case TRAP: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static boolean isPortalType(final DungeonObjectType dungeonObjectType) {
        switch (dungeonObjectType) {
            case ENTRANCE_PORTAL:
            case EXIT_PORTAL:
            case SHRINE: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static boolean isShrinePortalType(final DungeonObjectType dungeonObjectType) {
        switch (dungeonObjectType) {
            case ENTRANCE_PORTAL:
            case EXIT_PORTAL:
            case SHRINE: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Percent chance, from 0 to 100, that a trap is disarmed. Trap immunity or an active enchanted
     * lockpick makes it certain. Otherwise the base chance, the lockpick shrine total and the
     * guild perk are added and capped at 100: base 40, shrine total 10 and a perk of 0.15 give 40
     * + 10 + 15 = 65.
     */
    private static int getDisarmChance(final DungeonInstance dungeonBoard, final Guild guild,
            final Player playerProfile) {
        int n;
        if (dungeonBoard.getTrapImmunity() > 0) {
            n = 100;
        } else if (isLockpickActive(playerProfile)) {
            n = 100;
        } else {
            final int base = DungeonStats.getBaseDisarmChance(dungeonBoard.getMode())
                    + getShrineEffectTotal(dungeonBoard, PerkType.LOCK_PICK_PROFICIENCY);
            n = Math.min(100,
                    (guild != null)
                            ? (base + Math.round(100.0f * SupportUtils.getPerkValue(guild,
                                    GuildPerk.DUNGEON_TRAP_DISARM_BONUS)))
                            : base);
        }
        return n;
    }

    /**
     * Resolves a trapped chest into a trap effect plus any loot. b true skips the epic gear shard
     * counter, and b2 is passed through to DungeonStats.rollLoot.
     */
    public static RewardResult rollTrapChest(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final DungeonEntityView dungeonObject, final boolean b,
            final boolean b2) {
        final RewardResult trapResult = new RewardResult();
        assert dungeonObject.getType() == DungeonObjectType.TRAP_CHEST;
        // Seeding with the chest's expiry makes every call give the same result.
        // interactWithObject relies on this when it compares the caller's named effect with this
        // roll.
        final Random random = new Random(dungeonObject.getExpiry());
        // On an active board, the effect is stored in the chest's count as an enum ordinal, with
        // NONE for an unknown ordinal. Only NONE lets the loot roll happen.
        if (dungeonBoard.isActive()) {
            trapResult.result = BinaryCodec.fromOrdinal(CombatEffectType.class,
                    dungeonObject.getCount(), CombatEffectType.NONE);
            if (trapResult.result == CombatEffectType.NONE) {
                DungeonStats.rollLoot(playerProfile, dungeonBoard, dungeonObject, random, trapResult,
                        true, b2);
            } else {
                trapResult.items = Collections.emptyList();
            }
        } else {
            final int disarmChance = getDisarmChance(dungeonBoard, guild, playerProfile);
            // nextInt(100) returns 0 to 99, and a draw above the chance fails: at 65, draws 66 to
            // 99 fail, which is 34 in 100. The disarm draw comes first, so the loot roll below
            // sees the next values of the same seeded sequence; reordering the draws would change
            // every chest's loot.
            if (disarmChance < 100 && random.nextInt(100) > disarmChance) {
                trapResult.result = BinaryCodec.fromOrdinal(CombatEffectType.class,
                        dungeonObject.getCount(), CombatEffectType.NONE);
                trapResult.items = Collections.emptyList();
                return trapResult;
            }
            trapResult.result = CombatEffectType.NONE;
            DungeonStats.rollLoot(playerProfile, dungeonBoard, dungeonObject, random, trapResult, true,
                    b2);
        }
        // Counts the epic gear shards that dropped with a positive quantity in the epic mode, once
        // per drop entry.
        if (!b) {
            for (final RewardDrop rewardDrop : trapResult.items) {
                if (dungeonBoard.getMode() == BattleMode.DUNGEON_EPIC
                        && ItemStats.getCategory(rewardDrop.itemType) == ItemCategory.EPIC_GEAR_SHARD
                        && rewardDrop.quantity > 0) {
                    playerProfile.incrementStringCounter("gear_shard_in_epic_dungeon");
                }
            }
        }
        return trapResult;
    }

    /**
     * The trap counterpart of rollTrapChest. An active board returns the effect stored in the
     * count, and so does a failed disarm. A successful disarm asks DungeonStats for the effect,
     * using the same seeded Random after the disarm draw.
     */
    public static CombatEffectType rollTrapEffect(final Player playerProfile,
            final Guild guild, final DungeonInstance dungeonBoard, final DungeonEntityView dungeonObject) {
        assert dungeonObject.getType() == DungeonObjectType.TRAP;
        if (dungeonBoard.isActive()) {
            return BinaryCodec.fromOrdinal(CombatEffectType.class, dungeonObject.getCount(),
                    CombatEffectType.NONE);
        }
        final Random random = new Random(dungeonObject.getExpiry());
        final int disarmChance = getDisarmChance(dungeonBoard, guild, playerProfile);
        if (disarmChance < 100 && random.nextInt(100) > disarmChance) {
            return BinaryCodec.fromOrdinal(CombatEffectType.class, dungeonObject.getCount(),
                    CombatEffectType.NONE);
        }
        return DungeonStats.rollTrapEffect(playerProfile, dungeonBoard, dungeonObject, random);
    }

    /**
     * Shrine offers for a board. DungeonStats draws Choice values from a Random seeded with n and
     * given depth n2, and each value becomes a PerkType by name, or NONE when no constant matches.
     * interactWithObject passes the shrine's expiry and the board depth so that it redraws the
     * same offer.
     */
    public static List<PerkType> rollShrineEffects(final Player playerProfile,
            final DungeonInstance dungeonBoard, final DungeonEntityView dungeonObject, final long n,
            final int n2) {
        final List<Choice> drops = DungeonStats.rollShrineEffects(playerProfile, dungeonBoard, dungeonObject,
                new Random(n), n2);
        final List<PerkType> list = new ArrayList<>(drops.size());
        final Iterator<Choice> iterator = drops.iterator();
        while (iterator.hasNext()) {
            list.add(AdNetwork.tryValueOf(PerkType.class,
                    iterator.next().getValue(), PerkType.NONE));
        }
        return list;
    }

    /**
     * Well index n picks from the board's effect list. An index out of range falls back to slot 0,
     * and an empty list gives NONE.
     */
    public static RoomEffectType getWellEffectAt(final DungeonInstance dungeonBoard, final int n) {
        final List<RoomEffectType> wellEffects = dungeonBoard.getWellEffects();
        if (wellEffects.size() == 0) {
            return RoomEffectType.NONE;
        }
        return wellEffects.get((n < 0 || n >= wellEffects.size()) ? 0 : n);
    }

    public static boolean isBeneficialWell(final RoomEffectType dungeonWellEffect) {
        return BENEFICIAL_WELL_EFFECTS.contains(dungeonWellEffect);
    }

    /**
     * Builds one status row. Title, description and tooltip texts come from DisplayStringUtil; the
     * description is then formatted with value and the tooltip with n. amount keeps the count as
     * passed in, before any case below scales n.
     */
    private static DungeonStatusDisplay createStatusDisplay(final DungeonInstance dungeonBoard,
            final DungeonStatus status, int n) {
        final DungeonStatusDisplay dungeonStatusDisplay = new DungeonStatusDisplay();
        dungeonStatusDisplay.status = status;
        dungeonStatusDisplay.amount = n;
        dungeonStatusDisplay.title = DisplayStringUtil.getStatusTitle(status);
        dungeonStatusDisplay.description = DisplayStringUtil.getStatusDescription(status);
        dungeonStatusDisplay.tooltip = DisplayStringUtil.getStatusTooltip(status);
        int value;
        switch (status) {
            // Divine inspiration shows the mode's base plus the shrine total. Trap immunity and
            // identify elixirs show the count itself.
            case SHRINE_DIVINE_INSPIRATION: {
                value = DungeonStats.getDivineInspirationBase(dungeonBoard.getMode())
                        + getShrineEffectTotal(dungeonBoard, PerkType.DIVINE_INSPIRATION);
                break;
            }
            case SHRINE_TRAP_IMMUNE:
            case SHRINE_IDENTIFY_ELIXIR: {
                value = n;
                break;
            }
            // Scouting shows the scout X times the stack count: 2 scouts at X 3 show 6.
            case WELL_SCOUT: {
                value = DungeonStats.getWellEffectX(RoomEffectType.SCOUT, dungeonBoard) * n;
                break;
            }
            // Poisoned water shows X in the description and the count times Y in the tooltip. The
            // healing curse case below scales the tooltip count by X instead.
            case WELL_POISONED_WATER: {
                value = DungeonStats.getWellEffectX(RoomEffectType.POISONED_WATER, dungeonBoard);
                n *= DungeonStats.getWellEffectY(RoomEffectType.POISONED_WATER, dungeonBoard);
                break;
            }
            case WELL_HEALING_CURSE: {
                value = DungeonStats.getWellEffectX(RoomEffectType.HEALING_CURSE, dungeonBoard);
                n *= DungeonStats.getWellEffectX(RoomEffectType.HEALING_CURSE, dungeonBoard);
                break;
            }
            case SHRINE_DOT_PROTECTION: {
                value = DungeonStats.getShrineX(PerkType.DOT_PROTECTION, dungeonBoard.getMode());
                break;
            }
            // Falls back on the status name. SHRINE_ drops seven characters and shows that perk's
            // shrine total; WELL_ and TRAP_ drop five and show the effect's X times n; anything
            // else shows n. SHRINE_HP_UPGRADE, for example, reads the HP_UPGRADE total.
            default: {
                final String name = status.name();
                value = name.startsWith("SHRINE_")
                        ? getShrineEffectTotal(dungeonBoard,
                                AdNetwork.tryValueOf(PerkType.class, name.substring(7),
                                        PerkType.NONE))
                        : name.startsWith("WELL_")
                                ? DungeonStats.getWellEffectX(AdNetwork.tryValueOf(RoomEffectType.class,
                                        name.substring(5), RoomEffectType.NONE), dungeonBoard) * n
                                : name.startsWith("TRAP_")
                                        ? DungeonStats.getTrapEffect(AdNetwork.tryValueOf(
                                                CombatEffectType.class, name.substring(5),
                                                CombatEffectType.NONE), dungeonBoard) * n
                                        : n;
                break;
            }
        }
        // A format failure is reported to the platform without throwing, and the unformatted text
        // stays in place.
        try {
            dungeonStatusDisplay.description = String.format(dungeonStatusDisplay.description,
                    Integer.valueOf(value));
        } catch (Exception ex) {
            SupportUtils.game.getPlatform().handleSilentException(ex);
        }
        try {
            dungeonStatusDisplay.tooltip = String.format(dungeonStatusDisplay.tooltip, Integer.valueOf(n));
        } catch (Exception ex2) {
            SupportUtils.game.getPlatform().handleSilentException(ex2);
        }
        return dungeonStatusDisplay;
    }

    /**
     * Protection shrines gain several stacks at once in recordShrineUse and lose one stack per
     * battle in completeBattle.
     */
    private static boolean isProtectionShrine(final PerkType dungeonShrineEffect) {
        return dungeonShrineEffect == PerkType.DOT_PROTECTION
                || dungeonShrineEffect == PerkType.POISON_TIPS;
    }

    /**
     * Adds a row only for a positive count.
     */
    private static void addStatus(final DungeonInstance dungeonBoard, final int n,
            final DungeonStatus dungeonStatus,
            final Array<DungeonStatusDisplay> array) {
        if (n > 0) {
            array.add(createStatusDisplay(dungeonBoard, dungeonStatus, n));
        }
    }

    /**
     * Adds a row with an amount of 1 when b holds.
     */
    private static void addStatusIf(final DungeonInstance dungeonBoard, final boolean b,
            final DungeonStatus dungeonStatus,
            final Array<DungeonStatusDisplay> array) {
        if (b) {
            array.add(createStatusDisplay(dungeonBoard, dungeonStatus, 1));
        }
    }

    /**
     * Adds a row whose amount is the shrine's stack count, when that count is positive.
     */
    private static void addShrineStatus(final DungeonInstance dungeonBoard,
            final PerkType dungeonShrineEffect,
            final DungeonStatus dungeonStatus,
            final Array<DungeonStatusDisplay> array) {
        final int stacks = dungeonBoard.getShrineStacks(dungeonShrineEffect);
        if (stacks > 0) {
            array.add(createStatusDisplay(dungeonBoard, dungeonStatus, stacks));
        }
    }

    /**
     * Fills array with the board-wide status rows for display, and the order of the calls is the
     * order the rows appear in. Shrine stacks come first, then the weakening curse, the counted
     * effects, the on-off well effects, and last the three timed items.
     */
    public static void collectStatusDisplays(final DungeonInstance dungeonBoard,
            final Player playerProfile,
            final Array<DungeonStatusDisplay> array) {
        final EventBonusManager context = EventSchedules.getSecondaryConfig();
        addShrineStatus(dungeonBoard, PerkType.INCREASE_SIGHT,
                DungeonStatus.SHRINE_INCREASE_SIGHT, array);
        addShrineStatus(dungeonBoard, PerkType.HP_UPGRADE,
                DungeonStatus.SHRINE_HP_UPGRADE, array);
        addShrineStatus(dungeonBoard, PerkType.DAMAGE_UPGRADE,
                DungeonStatus.SHRINE_DAMAGE_UPGRADE, array);
        addShrineStatus(dungeonBoard, PerkType.ENERGY_GEN,
                DungeonStatus.SHRINE_ENERGY_GEN, array);
        addShrineStatus(dungeonBoard, PerkType.TRAP_SENSE,
                DungeonStatus.SHRINE_TRAP_SENSE, array);
        addShrineStatus(dungeonBoard, PerkType.DIVINE_INSPIRATION,
                DungeonStatus.SHRINE_DIVINE_INSPIRATION, array);
        addShrineStatus(dungeonBoard,
                PerkType.ASPECT_BOOST_FINESSE,
                DungeonStatus.SHRINE_ASPECT_BOOST_FINESSE, array);
        addShrineStatus(dungeonBoard, PerkType.ASPECT_BOOST_FOCUS,
                DungeonStatus.SHRINE_ASPECT_BOOST_FOCUS, array);
        addShrineStatus(dungeonBoard, PerkType.ASPECT_BOOST_FURY,
                DungeonStatus.SHRINE_ASPECT_BOOST_FURY, array);
        addShrineStatus(dungeonBoard, PerkType.LOCK_PICK_PROFICIENCY,
                DungeonStatus.SHRINE_LOCK_PICK_PROFICIENCY, array);
        addShrineStatus(dungeonBoard, PerkType.DOT_PROTECTION,
                DungeonStatus.SHRINE_DOT_PROTECTION, array);
        addShrineStatus(dungeonBoard, PerkType.POISON_TIPS,
                DungeonStatus.SHRINE_POISON_TIPS, array);
        addShrineStatus(dungeonBoard, PerkType.RAT_TRAP,
                DungeonStatus.SHRINE_RAT_TRAP, array);
        addShrineStatus(dungeonBoard, PerkType.TORCHLIGHT,
                DungeonStatus.SHRINE_TORCHLIGHT, array);
        addShrineStatus(dungeonBoard, PerkType.TURN_UNDEAD,
                DungeonStatus.SHRINE_TURN_UNDEAD, array);
        addShrineStatus(dungeonBoard, PerkType.GHOST,
                DungeonStatus.SHRINE_GHOST, array);
        addShrineStatus(dungeonBoard, PerkType.MINION_MURDERER,
                DungeonStatus.SHRINE_MINION_MURDERER, array);
        addShrineStatus(dungeonBoard, PerkType.BURNING_AURA,
                DungeonStatus.SHRINE_BURNING_AURA, array);
        addShrineStatus(dungeonBoard, PerkType.ENDURING_FLAME,
                DungeonStatus.SHRINE_ENDURING_FLAME, array);
        addShrineStatus(dungeonBoard, PerkType.BLESSING_OF_CURSE,
                DungeonStatus.SHRINE_BLESSING_OF_CURSE, array);
        // The weakening curse is the only well stack listed as a row here.
        final RoomEffectType weakeningCurse = RoomEffectType.WEAKENING_CURSE;
        final DungeonStatus weakeningCurseStatus = DungeonStatus.WELL_WEAKENING_CURSE;
        final int stacks = dungeonBoard.getWellStacks(weakeningCurse);
        if (stacks > 0) {
            array.add(createStatusDisplay(dungeonBoard, weakeningCurseStatus, stacks));
        }
        addStatus(dungeonBoard, dungeonBoard.getTrapImmunity(), DungeonStatus.SHRINE_TRAP_IMMUNE, array);
        addStatus(dungeonBoard, dungeonBoard.getMapReveals(), DungeonStatus.SHRINE_REVEAL_MAP, array);
        addStatus(dungeonBoard, dungeonBoard.getIdentifyElixirs(),
                DungeonStatus.SHRINE_IDENTIFY_ELIXIR, array);
        addStatus(dungeonBoard, dungeonBoard.getScoutCount(), DungeonStatus.WELL_SCOUT, array);
        addStatusIf(dungeonBoard, dungeonBoard.isLit(), DungeonStatus.WELL_LIGHT, array);
        addStatusIf(dungeonBoard, dungeonBoard.isDark(), DungeonStatus.WELL_DARKNESS, array);
        addStatusIf(dungeonBoard, dungeonBoard.hasHeightenedTrapSense(),
                DungeonStatus.WELL_HEIGHTENED_TRAP_SENSE, array);
        addStatusIf(dungeonBoard, dungeonBoard.hasDoubleDrops(),
                DungeonStatus.WELL_DOUBLE_DROPS, array);
        addStatusIf(dungeonBoard, dungeonBoard.isTrapDisarmActive(),
                DungeonStatus.WELL_TRAP_DISARM, array);
        // A timed item counts as active while its end time from ItemUsage lies after the current
        // server time.
        if (ItemUsage.getRemainingItemTime(playerProfile,
                LootItemKind.BOOTS_OF_SPEED, context) > TimeUtil.serverNow()) {
            array.add(createStatusDisplay(dungeonBoard, DungeonStatus.BOOTS_OF_SPEED_ITEM,
                    1));
        }
        if (ItemUsage.getRemainingItemTime(playerProfile,
                LootItemKind.ENCHANTED_TORCH, context) > TimeUtil.serverNow()) {
            array.add(createStatusDisplay(dungeonBoard, DungeonStatus.ENCHANTED_TORCH_ITEM,
                    1));
        }
        if (ItemUsage.getRemainingItemTime(playerProfile,
                LootItemKind.GEAR_POTION, context) > TimeUtil.serverNow()) {
            array.add(createStatusDisplay(dungeonBoard,
                    DungeonStatus.DOUBLE_GEAR_DROP_ITEM, 1));
        }
    }

    /**
     * Fills array with the rows for one unit: each skill of it that is disabled, then its curses,
     * energy drains and timed debuffs.
     */
    public static void collectSkillStatusDisplays(final DungeonInstance dungeonBoard,
            final UnitType unitType,
            final Array<DungeonStatusDisplay> array) {
        final List<DungeonDisabledSkill> disabledSkills = dungeonBoard.getItems();
        for (int i = 0; i < disabledSkills.size(); ++i) {
            final DungeonDisabledSkill dungeonDisabledSkill = disabledSkills.get(i);
            if (dungeonDisabledSkill.unit == unitType) {
                DungeonStatus dungeonStatus = null;
                // The source and the rarity together pick the status. A pair with no row hits the
                // assert below and is skipped when assertions are off.
                if (dungeonDisabledSkill.source == DungeonObjectType.WELL) {
                    switch (dungeonDisabledSkill.skill) {
                        case RARITY_WHITE:
                            dungeonStatus = DungeonStatus.WELL_DISABLED_SKILL_WHITE;
                            break;
                        case RARITY_GREEN:
                            dungeonStatus = DungeonStatus.WELL_DISABLED_SKILL_GREEN;
                            break;
                        case RARITY_BLUE:
                            dungeonStatus = DungeonStatus.WELL_DISABLED_SKILL_BLUE;
                            break;
                        case RARITY_PURPLE:
                            dungeonStatus = DungeonStatus.WELL_DISABLED_SKILL_PURPLE;
                            break;
                        case LEGENDARY_GEAR:
                            dungeonStatus = DungeonStatus.WELL_DISABLED_SKILL_GEAR_1;
                            break;
                        default:
                            break;
                    }
                }
                if (dungeonDisabledSkill.source == DungeonObjectType.TRAP) {
                    switch (dungeonDisabledSkill.skill) {
                        case RARITY_WHITE:
                            dungeonStatus = DungeonStatus.TRAP_DISABLED_SKILL_WHITE;
                            break;
                        case RARITY_GREEN:
                            dungeonStatus = DungeonStatus.TRAP_DISABLED_SKILL_GREEN;
                            break;
                        case RARITY_BLUE:
                            dungeonStatus = DungeonStatus.TRAP_DISABLED_SKILL_BLUE;
                            break;
                        case RARITY_PURPLE:
                            dungeonStatus = DungeonStatus.TRAP_DISABLED_SKILL_PURPLE;
                            break;
                        case LEGENDARY_GEAR:
                            dungeonStatus = DungeonStatus.TRAP_DISABLED_SKILL_GEAR_1;
                            break;
                        default:
                            break;
                    }
                }
                if (dungeonStatus == null) {
                    assert false;
                } else {
                    final AbilityType skillType = SkillStats.getSkillByRarity(dungeonDisabledSkill.unit,
                            dungeonDisabledSkill.skill);
                    // Legendary gear rows name the unit's epic gear; rows for the other rarities
                    // name the skill of that rarity.
                    final String s = (dungeonDisabledSkill.skill != ItemRarity.LEGENDARY_GEAR)
                            ? DisplayStringUtil.aspectName(skillType)
                            : DisplayStringUtil
                                    .epicGearName(BlacksmithAvailability.getHeroType(dungeonDisabledSkill.unit));
                    LocalizedText localizedText;
                    LocalizedText localizedText2;
                    LocalizedText localizedText3;
                    // The source is read back from the prefix of the status name to choose between
                    // the trap and well texts.
                    if (dungeonStatus.name().startsWith("TRAP_")) {
                        localizedText = DungeonEffectKeys.HL_TRAP_DISABLED_SKILL;
                        localizedText2 = DungeonEffectKeys.HL_TRAP_DISABLED_SKILL_DESC;
                        localizedText3 = DungeonEffectKeys.HL_TRAP_DISABLED_SKILL_DURATION;
                    } else {
                        localizedText = DungeonEffectKeys.HL_WELL_DISABLED_SKILL;
                        localizedText2 = DungeonEffectKeys.HL_WELL_DISABLED_SKILL_DESC;
                        localizedText3 = DungeonEffectKeys.HL_WELL_DISABLED_SKILL_DURATION;
                    }
                    final DungeonStatusDisplay dungeonStatusDisplay = new DungeonStatusDisplay();
                    dungeonStatusDisplay.status = dungeonStatus;
                    dungeonStatusDisplay.amount = 1;
                    dungeonStatusDisplay.title = localizedText.format(s);
                    dungeonStatusDisplay.description = localizedText2.toString();
                    dungeonStatusDisplay.tooltip = localizedText3.toString();
                    array.add(dungeonStatusDisplay);
                }
            }
        }
        addStatus(dungeonBoard, dungeonBoard.getEnergyDrain(unitType),
                DungeonStatus.WELL_ENERGY_DRAIN, array);
        addStatus(dungeonBoard, dungeonBoard.getCripplingCurse(unitType),
                DungeonStatus.WELL_CRIPPLING_CURSE, array);
        // Shifts 0, 4, 8, 12, 16 and 20 hold the stun, blind, silence, poisoned water, healing
        // curse and lava counters. addStatus leaves out any counter at zero.
        addStatus(dungeonBoard, getUnitDebuffLevel(unitType, dungeonBoard, 0),
                DungeonStatus.TRAP_STUNNED, array);
        addStatus(dungeonBoard, getUnitDebuffLevel(unitType, dungeonBoard, 4),
                DungeonStatus.TRAP_BLINDED, array);
        addStatus(dungeonBoard, getUnitDebuffLevel(unitType, dungeonBoard, 8),
                DungeonStatus.TRAP_SILENCED, array);
        addStatus(dungeonBoard, getUnitDebuffLevel(unitType, dungeonBoard, 12),
                DungeonStatus.WELL_POISONED_WATER, array);
        addStatus(dungeonBoard, getUnitDebuffLevel(unitType, dungeonBoard, 16),
                DungeonStatus.WELL_HEALING_CURSE, array);
        addStatus(dungeonBoard, getUnitDebuffLevel(unitType, dungeonBoard, 20),
                DungeonStatus.WELL_FLOOR_IS_LAVA, array);
        addStatusIf(dungeonBoard, dungeonBoard.hasDeathShield(unitType),
                DungeonStatus.WELL_DEATH_SHIELD, array);
    }

    /**
     * Out only when both the mode's light and the torch stock are at or below zero. consumeTorches
     * converts torches into light, so either one alone keeps the player moving.
     */
    public static boolean isOutOfTorches(final Player playerProfile, final BattleMode gameMode) {
        return getModeResourceCount(playerProfile, gameMode) <= 0
                && playerProfile.getResource(ResourceType.TORCHES) <= 0;
    }

    /**
     * Clears the run's per-mode hero stats and notifies the event rewards. b true skips the daily
     * reset counter; the automatic resets on finishing a dungeon pass true.
     */
    public static void resetDungeon(final Player playerProfile, final BattleMode gameMode,
            final DungeonInstance dungeonBoard, final boolean b) {
        if (!b) {
            final String resetFlagKey = getResetFlagKey(gameMode);
            playerProfile.setStringCounter(resetFlagKey, playerProfile.getStringCounter(resetFlagKey) + 1);
        }
        // Leaving an epic run also ends the blacksmith timer and sets its charges to zero.
        if (gameMode == BattleMode.DUNGEON_EPIC) {
            playerProfile.setTimestamp(TimestampKey.DUNGEON_BLACKSMITH_END, 0L);
            playerProfile.setResource(ResourceType.CHARGES, 0);
        }
        // Every hero owned loses its stats for the mode, not only the heroes in the lineup.
        for (final Hero hero : playerProfile.getHeroes()) {
            hero.removeStat(gameMode);
        }
        EventRewards.onDungeonReset(playerProfile, gameMode);
    }

    /**
     * Pays the entry keys for boss and epic runs; other modes are free. validateStart checks the
     * key balance beforehand.
     */
    public static void startDungeon(final Player playerProfile, final BattleMode gameMode,
            final UnitType unitType, final ModeDifficulty modeDifficulty) {
        if (gameMode == BattleMode.DUNGEON_BOSS) {
            final int keyCost = DungeonStats.getBossKeyCost(unitType, modeDifficulty);
            ResourceHelper.burnResource(playerProfile, ResourceType.DUNGEON_BOSS_KEY, keyCost,
                    new String[] { "start dungeon", unitType.name(), modeDifficulty.name() });
        } else if (gameMode == BattleMode.DUNGEON_EPIC) {
            ResourceHelper.burnResource(playerProfile, ResourceType.DUNGEON_EPIC_KEY,
                    DungeonStats.getForgeKeyCost(modeDifficulty),
                    new String[] { "start dungeon", unitType.name(), modeDifficulty.name() });
        }
    }

    /**
     * Lombok's SneakyThrows lets the checked ClientErrorException leave without a throws clause.
     * Moves one step along a hallway: it checks the move, pays light, updates the rest timer,
     * marks and reveals the tile, applies energy generation and records first-visit progress.
     */
    @SneakyThrows
    public static void moveToCell(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final int n) {
        // Refusals come in this order: a wiped party, no light or torches, then an unresolved
        // combat object on the current tile. The last check is waived only in non-release builds
        // with the debug skip flag set.
        if (areAllHeroesDead(playerProfile, dungeonBoard.getMode(), dungeonBoard.getBossType())) {
            throw new ClientErrorException(ActionError.DUNGEON_ALL_HEROES_DEAD);
        }
        if (isOutOfTorches(playerProfile, dungeonBoard.getMode())) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_TORCHES);
        }
        if ((playerProfile.getAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP) == 0 || GameConfig.buildType == BuildType.RELEASE)
                && dungeonBoard.findEntityAtWith(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY(),
                        unresolvedObjectFilter) != null) {
            throw new ClientErrorException(ActionError.DUNGEON_UNRESOLVED_OBJECT);
        }
        // n is a cell index, decoded as y = n / width and x = n - y * width; width 10 and n 47
        // give (7, 4).
        final int n2 = n / dungeonBoard.getWidth();
        final int n3 = n - dungeonBoard.getWidth() * n2;
        final DungeonTileType d = dungeonBoard.getTile(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY());
        final DungeonTileType d2 = dungeonBoard.getTile(n3, n2);
        if (!isPassableCell(d2)) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        final int h = dungeonBoard.getPlayerX();
        final int i = dungeonBoard.getPlayerY();
        boolean reachable;
        // A move to the same cell, or from an impassable cell, is rejected without searching.
        if ((n3 != h || n2 != i) && isPassableCell(dungeonBoard.getTile(h, i))) {
            // Search from the target back to the current cell, not passing through other rooms.
            final IntSet set = new IntSet();
            final IntSet set2 = new IntSet();
            final int f = dungeonBoard.getWidth();
            final int g = dungeonBoard.getHeight();
            set2.add(GridPosition.indexOf(n3, n2, f));
            while (true) {
                if (set2.size <= 0) {
                    reachable = false;
                    break;
                }
                final int first = set2.first();
                set2.remove(first);
                final int n4 = first / f;
                final int n5 = first - n4 * f;
                if (n5 == h && n4 == i) {
                    reachable = true;
                    break;
                }
                final DungeonTileType d3 = dungeonBoard.getTile(n5, n4);
                if (!isPassableCell(d3)) {
                    continue;
                }
                // Rooms other than the target are marked visited but not expanded. The path back
                // to the current cell must therefore run through hallway cells and cannot cross
                // another room.
                if (n5 != n3 || n4 != n2) {
                    set.add(first);
                    if (isRoomCell(d3)) {
                        continue;
                    }
                }
                if (n5 > 0) {
                    enqueueCell(set2, set, n5 - 1, n4, f);
                }
                if (n4 > 0) {
                    enqueueCell(set2, set, n5, n4 - 1, f);
                }
                if (n5 < f - 1) {
                    enqueueCell(set2, set, n5 + 1, n4, f);
                }
                if (n4 < g - 1) {
                    enqueueCell(set2, set, n5, n4 + 1, f);
                }
            }
        } else {
            reachable = false;
        }
        if (!reachable) {
            LOG.info("Dungeon move neighbor failed: User: " + playerProfile.getId()
                    + ", currentLoc: (" + dungeonBoard.getPlayerX() + "," + dungeonBoard.getPlayerY()
                    + "), newLoc: (" + n3 + "," + n2 + ")");
            throw new ClientErrorException(ActionError.ERROR);
        }
        // Pays the exit of the old tile plus the entry of the new one. This comes after every
        // check, so a rejected move costs nothing.
        consumeTorches(playerProfile, guild, dungeonBoard, getExitCost(dungeonBoard.getMode(), d)
                + getEnterCost(dungeonBoard.getMode(), d2), false, "dungeon move room",
                dungeonBoard.getMode().name(), Integer.toString(n));
        final BattleMode mode = dungeonBoard.getMode();
        // While a rest timer runs, it is moved to the earlier of the timer plus one tile's favor
        // time and now minus the rest interval plus the activity start timestamp. If the timer
        // reads differently on a second read, syncActivityStart runs instead.
        final long restTime = playerProfile.getResourceTimer(ResourceType.DUNGEON_REST);
        if (restTime > 0L) {
            final int restActions = (int) playerProfile.getResource(ResourceType.DUNGEON_REST);
            if (restTime != playerProfile.getResourceTimer(ResourceType.DUNGEON_REST)) {
                syncActivityStart(playerProfile);
            } else {
                final long restDuration = DungeonRestStats.getInterval(restActions);
                final long min = Math.min(DungeonStats.getFavorTimePerTile(mode) + restTime,
                        TimeUtil.serverNow() - restDuration + playerProfile.getTimestamp(TimestampKey.DUNGEON_ACTIVITY_START));
                playerProfile.setResourceTimer(ResourceType.DUNGEON_REST, min);
            }
        }
        // Read before setTileExplored, so only the first entry into a tile updates the run log and
        // the room exploration task.
        final boolean firstVisit = !dungeonBoard.isTileExplored(n3, n2);
        dungeonBoard.setTileExplored(n3, n2, true);
        dungeonBoard.setPlayerPosition(n3, n2);
        // Portal and shrine tiles are passed to setBoss, and clearCellAndRefresh later returns the
        // player to that cell.
        if (dungeonBoard.findEntityAtWith(n3, n2, portalOrShrineFilter) != null) {
            dungeonBoard.setBoss(n3, n2);
        }
        // Sight is recomputed only on entering a room.
        if (dungeonBoard.getTile(n3, n2) == DungeonTileType.ROOM) {
            refreshVisibility(dungeonBoard, playerProfile, guild);
        }
        // Energy generation adds the stack count times the shrine's X to the energy of every
        // lineup hero on each move: 2 stacks at 5 give 10.
        if (dungeonBoard.getShrineStacks(PerkType.ENERGY_GEN) > 0) {
            final BattleMode genMode = dungeonBoard.getMode();
            final int perStack = DungeonStats.getShrineX(PerkType.ENERGY_GEN,
                    dungeonBoard.getMode());
            final int energy = dungeonBoard.getShrineStacks(PerkType.ENERGY_GEN) * perStack;
            for (final UnitType unitType : playerProfile.getLineup(getLineupType(genMode,
                    dungeonBoard.getBossType())).heroes) {
                final Hero hero = playerProfile.getHero(unitType);
                if (hero != null) {
                    hero.setStatMax(dungeonBoard.getMode(), hero.getStatMax(genMode) + energy);
                }
            }
        }
        // The run log stores the explored percent and a flag for each object type on the tile.
        if (firstVisit) {
            final BossProgress runLog = dungeonBoard.getProgress();
            runLog.setDamage(getExploredPercent(dungeonBoard));
            for (final DungeonEntityView dungeonObject : dungeonBoard.getEntitiesAt(n3, n2)) {
                runLog.setFlag(dungeonObject.getType());
            }
            if (d2 == DungeonTileType.ROOM) {
                PortalLordsHelper.recordTask(playerProfile,
                        FactionEventTaskType.DUNGEON_ROOM_EXPLORATION, "", 1);
            }
        }
    }

    /**
     * Walks back to an explored cell along the cheapest path over the board graph, paying the
     * summed exit and entry light of each step.
     */
    public static void backtrackTo(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final int n)
            throws ClientErrorException {
        if (areAllHeroesDead(playerProfile, dungeonBoard.getMode(), dungeonBoard.getBossType())) {
            throw new ClientErrorException(ActionError.DUNGEON_ALL_HEROES_DEAD);
        }
        if (isOutOfTorches(playerProfile, dungeonBoard.getMode())) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_TORCHES);
        }
        if (dungeonBoard.findEntityAtWith(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY(),
                unresolvedObjectFilter) != null) {
            throw new ClientErrorException(ActionError.DUNGEON_UNRESOLVED_OBJECT);
        }
        final int n2 = n / dungeonBoard.getWidth();
        final int n3 = n - dungeonBoard.getWidth() * n2;
        // Only explored cells are valid targets.
        if (!dungeonBoard.isTileExplored(n3, n2)) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        final int h = dungeonBoard.getPlayerX();
        final int i = dungeonBoard.getPlayerY();
        // A* runs over a DungeonGraph built from the board, from the player's cell to the target
        // node. A result of zero steps, which includes finding no path, is rejected.
        final DungeonGraph dungeonGraph = new DungeonGraph(dungeonBoard, true);
        final PathFinder<GridPosition> pathFinder = new IndexedAStarPathFinder<GridPosition>(
                dungeonGraph);
        final GraphPath<Connection<GridPosition>> graphPath = new DefaultGraphPath<Connection<GridPosition>>();
        pathFinder.searchConnectionPath(new GridPosition(h, i), dungeonGraph.getNode(n3, n2),
                DISTANCE_HEURISTIC, graphPath);
        if (graphPath.getCount() == 0) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // Each step adds the exit cost of its from tile and the entry cost of its to tile. Room to
        // hallway to room costs exitRoom + enterHallway + exitHallway + enterRoom.
        int cost = 0;
        for (final Connection<GridPosition> connection : graphPath) {
            final GridPosition fromNode = connection.getFromNode();
            final int withExit = getExitCost(dungeonBoard.getMode(),
                    dungeonBoard.getTile(fromNode.x, fromNode.y)) + cost;
            final GridPosition toNode = connection.getToNode();
            cost = withExit + getEnterCost(dungeonBoard.getMode(), dungeonBoard.getTile(toNode.x, toNode.y));
        }
        consumeTorches(playerProfile, guild, dungeonBoard, cost, false, "dungeon backtrack",
                dungeonBoard.getMode().name(), Integer.toString(n));
        dungeonBoard.setPlayerPosition(n3, n2);
        // Unlike moveToCell, this records the target through setExit and does not mark tiles
        // explored or touch the rest timer.
        dungeonBoard.setExit(n3, n2);
        if (dungeonBoard.findEntityAtWith(n3, n2, portalOrShrineFilter) != null) {
            dungeonBoard.setBoss(n3, n2);
        }
        if (dungeonBoard.getTile(n3, n2) == DungeonTileType.ROOM) {
            refreshVisibility(dungeonBoard, playerProfile, guild);
        }
        if (dungeonBoard.getShrineStacks(PerkType.ENERGY_GEN) > 0) {
            final BattleMode mode = dungeonBoard.getMode();
            final int perStack = DungeonStats.getShrineX(PerkType.ENERGY_GEN,
                    dungeonBoard.getMode());
            final int energy = dungeonBoard.getShrineStacks(PerkType.ENERGY_GEN) * perStack;
            for (final UnitType unitType : playerProfile.getLineup(getLineupType(mode,
                    dungeonBoard.getBossType())).heroes) {
                final Hero hero = playerProfile.getHero(unitType);
                if (hero != null) {
                    hero.setStatMax(dungeonBoard.getMode(), hero.getStatMax(mode) + energy);
                }
            }
        }
    }

    /**
     * Moves the player to getBossX and getBossY, records that cell through setExit and recomputes
     * sight. Traps, wells and battles call it whenever the party is left without a living hero.
     */
    private static void clearCellAndRefresh(final DungeonInstance dungeonBoard,
            final Player playerProfile, final Guild guild) {
        final int lastX = dungeonBoard.getBossX();
        final int lastY = dungeonBoard.getBossY();
        dungeonBoard.setPlayerPosition(lastX, lastY);
        dungeonBoard.setExit(lastX, lastY);
        refreshVisibility(dungeonBoard, playerProfile, guild);
    }

    /**
     * Reveals every cell within the sight radius of the player. Darkness makes the radius 0, which
     * still reveals the player's own cell. This method only reveals cells and never hides any.
     */
    public static void refreshVisibility(final DungeonInstance dungeonBoard,
            final Player playerProfile,
            final Guild guild) {
        int n;
        if (dungeonBoard.isDark()) {
            n = 0;
        } else {
            final int baseSight = DungeonStats.getBaseScoutDistance(dungeonBoard.getMode());
            int n2;
            if (guild != null) {
                switch (dungeonBoard.getMode()) {
                    case DUNGEON_ENDLESS: {
                        n2 = SupportUtils.getPerkLevelValue(guild, GuildPerk.ENDLESS_DUNGEON_SIGHT, false);
                        break;
                    }
                    case DUNGEON_BOSS: {
                        n2 = SupportUtils.getPerkLevelValue(guild, GuildPerk.BOSS_DUNGEON_SIGHT, false);
                        break;
                    }
                    case DUNGEON_EPIC: {
                        n2 = SupportUtils.getPerkLevelValue(guild, GuildPerk.EPIC_DUNGEON_SIGHT, false);
                        break;
                    }
                    default: {
                        n2 = 0;
                        break;
                    }
                }
            } else {
                n2 = 0;
            }
            // Radius = guild sight perk + base + scout count times scout X + sight shrine total,
            // plus 3 while an enchanted torch lasts, capped at the mode's max. For example 1 + 2 +
            // 1*2 + 1 + 3 = 9, cut to 8 if 8 is the max.
            final int n3 = n2 + baseSight
                    + dungeonBoard.getScoutCount() * DungeonStats.getWellEffectX(RoomEffectType.SCOUT, dungeonBoard);
            final int n4 = getShrineEffectTotal(dungeonBoard, PerkType.INCREASE_SIGHT) + n3;
            n = Math.min((playerProfile.getTimestamp(TimestampKey.ENCHANTED_TORCH_END) > TimeUtil.serverNow() ? 3 : 0) + n4,
                    DungeonStats.getMaxScoutDistance(dungeonBoard.getMode()));
        }
        // Shortest paths are computed from the player's cell. Each node's position in the array is
        // taken as its cell index below.
        final Graph distanceField = dungeonBoard.getClientView();
        distanceField.computeShortestPaths(GridPosition.indexOf(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY(),
                dungeonBoard.getWidth()));
        final Node[] nodes = distanceField.getNodes();
        int index = 0;
        for (final Node node : nodes) {
            if (node.getDistance() <= n) {
                final GridPosition cell = GridPosition.fromIndex(index, dungeonBoard.getWidth());
                dungeonBoard.setTileWalkable(cell.x, cell.y, true);
            }
            index++;
        }
    }

    /**
     * The run log merges the drops first, then the event and shard hooks see them, and last the
     * rewards are granted with array as the reasons.
     */
    private static void applyRewards(final Player playerProfile,
            final DungeonInstance dungeonBoard, final List<RewardDrop> list,
            final String... array) {
        dungeonBoard.getProgress().mergeRewards(list);
        EventRewards.onDungeonLootFound(playerProfile, dungeonBoard.getMode(), list);
        PortalLordsHelper.recordEpicShardEarned(playerProfile, list);
        AdNetwork.giveRewards(playerProfile, list, false, array);
    }

    /**
     * Resolves the object on the player's tile. s names the outcome the caller expects; traps,
     * chests, wells and shrines redraw their outcome from the object's seed and reject a mismatch.
     * The return is the effect's own result: a disabled skill, revived units, loot items, a
     * LootBundle or null.
     */
    public static Object interactWithObject(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard,
            final DungeonEntityView dungeonObject, final UnitType unitType, final boolean b,
            final String s)
            throws ClientErrorException {
        // The object must be on the player's own tile.
        if (dungeonBoard.getPlayerX() != dungeonObject.getX() || dungeonBoard.getPlayerY() != dungeonObject.getY()) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        Object o;
        switch (dungeonObject.getType()) {
            case TRAP: {
                assert s != null;
                if (dungeonObject.isActivated()) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                final CombatEffectType dungeonTrapEffect = AdNetwork.tryValueOf(
                        CombatEffectType.class, s, null);
                final CombatEffectType rolledTrapEffect = rollTrapEffect(playerProfile, guild,
                        dungeonBoard, dungeonObject);
                // The expected effect must equal the redrawn one; an unknown name is looked up as
                // null.
                if (rolledTrapEffect != dungeonTrapEffect) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                // While any trap immunity charges remain, one is spent on every trap taken, before
                // its effect is applied.
                if (dungeonBoard.getTrapImmunity() > 0) {
                    dungeonBoard.setTrapImmunity(dungeonBoard.getTrapImmunity() - 1);
                }
                o = applyTrapEffect(playerProfile, guild, dungeonBoard, new Random(
                        dungeonObject.getExpiry()), rolledTrapEffect);
                final BossProgress runLog = dungeonBoard.getProgress();
                runLog.setPoints(runLog.getPoints() + 1);
                dungeonObject.markActivated(true);
                // Only a NONE or JACKPOT outcome counts as a disarm for the event rewards and the
                // faction task.
                if (rolledTrapEffect != CombatEffectType.NONE
                        && rolledTrapEffect != CombatEffectType.JACKPOT) {
                    break;
                }
                EventRewards.onDungeonTrapDisarmed(playerProfile, dungeonBoard.getMode());
                PortalLordsHelper.recordTask(playerProfile,
                        FactionEventTaskType.DUNGEON_DISARM_TRAP, "", 1);
                break;
            }
            case ENTRANCE_PORTAL: {
                o = null;
                break;
            }
            case EXIT_PORTAL: {
                // Reaching the exit raises the max depth flag to depth + 1 when that is higher
                // than the stored value.
                final AccountFlag maxDepthFlag = getMaxDepthFlag(dungeonBoard.getMode());
                if (maxDepthFlag != null) {
                    final int maxDepth = playerProfile.getAccountFlagValue(maxDepthFlag);
                    final int nextFloor = dungeonBoard.getDepth() + 1;
                    if (nextFloor > maxDepth) {
                        playerProfile.setAccountFlagValue(maxDepthFlag, nextFloor);
                    }
                }
                // Endless exits also raise the highest level seen, and boss exits add one to that
                // boss's progress.
                if (dungeonBoard.getMode() == BattleMode.DUNGEON_ENDLESS) {
                    playerProfile.setHighestLevelSeen(dungeonBoard.getDepth() + 1);
                } else if (dungeonBoard.getMode() == BattleMode.DUNGEON_BOSS) {
                    final IBossDungeonStats bossStats = dungeonBoard.getBossStats(dungeonBoard.getBossType());
                    bossStats.setProgress(bossStats.getProgress() + 1);
                }
                // Leaving a floor turns off the disarm state that the TRAP_DISARM well sets.
                dungeonBoard.setTrapDisarmActive(false);
                EventRewards.onDungeonFloorExited(playerProfile, dungeonBoard.getMode());
                // Finishing the epic mode's last floor resets the run without using a daily reset.
                if (dungeonBoard.getMode() == BattleMode.DUNGEON_EPIC
                        && isDungeonComplete(dungeonBoard)) {
                    resetDungeon(playerProfile, dungeonBoard.getMode(), dungeonBoard, true);
                }
                o = null;
                break;
            }
            case SHRINE: {
                assert s != null;
                if (dungeonObject.isActivated()) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                final PerkType dungeonShrineEffect = AdNetwork.tryValueOf(
                        PerkType.class, s, null);
                if (dungeonShrineEffect == null) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                // The offer is redrawn from the shrine's seed and the board depth, and the chosen
                // effect must be one of the offered effects.
                final List<PerkType> offered = rollShrineEffects(playerProfile, dungeonBoard,
                        dungeonObject, dungeonObject.getExpiry(), dungeonBoard.getDepth());
                if (!offered.contains(dungeonShrineEffect)) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                o = applyShrineEffect(playerProfile, guild, dungeonBoard, new Random(
                        dungeonObject.getExpiry()), dungeonShrineEffect, true);
                // setRewards records both the offer and the pick on the board.
                dungeonBoard.setRewards(offered, dungeonShrineEffect);
                dungeonObject.markActivated(true);
                if (dungeonBoard.getMode() == BattleMode.DUNGEON_ENDLESS) {
                    playerProfile.setStringCounter("dungeon_endless_shrine", playerProfile
                            .getStringCounter("dungeon_endless_shrine") + 1);
                }
                EventRewards.onDungeonShrineUsed(playerProfile, dungeonBoard.getMode());
                break;
            }
            // Trapped chests pass b false to rollTrapChest, so epic gear shards are counted. The
            // trap effect is applied first, and any loot replaces the effect's return value.
            case TRAP_CHEST: {
                assert s != null;
                if (dungeonObject.isActivated()) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                final CombatEffectType dungeonTrapEffect = AdNetwork.tryValueOf(
                        CombatEffectType.class, s, null);
                final RewardResult trapResult = rollTrapChest(playerProfile, guild,
                        dungeonBoard, dungeonObject, false, b);
                final CombatEffectType effect = trapResult.result;
                if (effect != dungeonTrapEffect) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                if (dungeonBoard.getTrapImmunity() > 0) {
                    dungeonBoard.setTrapImmunity(dungeonBoard.getTrapImmunity() - 1);
                }
                o = applyTrapEffect(playerProfile, guild, dungeonBoard, new Random(
                        dungeonObject.getExpiry()), effect);
                if (!trapResult.items.isEmpty()) {
                    o = trapResult.items;
                    applyRewards(playerProfile, dungeonBoard, trapResult.items,
                            "dungeon trap crit", dungeonBoard.getMode().name());
                }
                dungeonObject.markActivated(true);
                EventRewards.onDungeonChestUsed(playerProfile, dungeonBoard.getMode());
                // A NONE outcome means the chest was disarmed, which also counts toward the disarm
                // task.
                if (trapResult.result == CombatEffectType.NONE) {
                    PortalLordsHelper.recordTask(playerProfile,
                            FactionEventTaskType.DUNGEON_DISARM_TRAP, "", 1);
                }
                PortalLordsHelper.recordTask(playerProfile,
                        FactionEventTaskType.DUNGEON_TRAP_CHEST, dungeonBoard.getMode().name(), 1);
                PortalLordsHelper.recordTask(playerProfile,
                        FactionEventTaskType.DUNGEON_OPEN_CHEST, "", 1);
                break;
            }
            case WELL: {
                assert s != null;
                if (dungeonObject.isActivated()) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                final RoomEffectType dungeonWellEffect = AdNetwork.tryValueOf(
                        RoomEffectType.class, s, null);
                // The well's count is its index into the board's well effects. The same index
                // marks the slot as identified after use.
                final RoomEffectType wellEffectAt = getWellEffectAt(dungeonBoard, dungeonObject
                        .getCount());
                if (dungeonWellEffect != wellEffectAt) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                o = applyWellEffect(playerProfile, guild, dungeonBoard, new Random(dungeonObject
                        .getExpiry()), unitType, wellEffectAt, true);
                dungeonBoard.setWellIdentified(dungeonObject.getCount(), true);
                dungeonObject.markActivated(true);
                EventRewards.onDungeonWellUsed(playerProfile, dungeonBoard.getMode());
                PortalLordsHelper.recordDungeonWellUse(playerProfile, wellEffectAt);
                break;
            }
            case CHEST: {
                if (dungeonObject.isActivated()) {
                    throw new ClientErrorException(ActionError.ERROR);
                }
                // Chests have no expected effect to compare, so rewards roll straight from the
                // seed. b is passed on, and rollChestRewards treats it as the favor case.
                o = rollChestRewards(playerProfile, guild, dungeonBoard, dungeonObject, new Random(
                        dungeonObject.getExpiry()), b);
                final BossProgress runLog = dungeonBoard.getProgress();
                // Counts opened chests in the run log field behind getCooldown.
                runLog.setCooldown(runLog.getCooldown() + 1);
                dungeonObject.markActivated(true);
                EventRewards.onDungeonChestUsed(playerProfile, dungeonBoard.getMode());
                PortalLordsHelper.recordTask(playerProfile,
                        FactionEventTaskType.DUNGEON_OPEN_CHEST, "", 1);
                break;
            }
            default: {
                throw new ClientErrorException(ActionError.ERROR);
            }
        }
        return o;
    }

    /**
     * Pays torches to skip n floors from the entrance portal; the depth itself is not changed
     * here.
     */
    public static void skipFloors(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final int n)
            throws ClientErrorException {
        if (dungeonBoard.findEntityAt(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY(),
                DungeonObjectType.ENTRANCE_PORTAL) == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // A skip may not pass the deepest floor reached: at depth 4 with max depth 7, n up to 3 is
        // allowed. Boss dungeons cannot skip floors at all.
        if (getMaxDepth(playerProfile, dungeonBoard.getMode()) < dungeonBoard.getDepth() + n) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (dungeonBoard.getMode() == BattleMode.DUNGEON_BOSS) {
            throw new ClientErrorException(ActionError.CANT_SKIP_FLOORS_IN_BOSS_DUNGEON);
        }
        final int skipFloorsCost = getSkipFloorsCost(dungeonBoard.getMode(), guild, dungeonBoard
                .getDepth(), n);
        ResourceHelper.burnResource(playerProfile, ResourceType.TORCHES, skipFloorsCost, new String[] {
                "dungeon skip floors", dungeonBoard.getMode().name(), Integer.toString(n) });
        if (dungeonBoard.getMode() == BattleMode.DUNGEON_ENDLESS) {
            PortalLordsHelper.recordTask(playerProfile,
                    FactionEventTaskType.DUNGEON_ENDLESS_SKIP_FLOORS, "", n);
        }
    }

    /**
     * Applies a list of shrine effects using one Random seeded by n, so each effect sees the draws
     * left over by the ones before it. applyShrineEffect gets b false, so no stacks and no shrine
     * buff task are recorded for these effects.
     */
    public static void applyShrineEffects(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard,
            final List<PerkType> list, final long n)
            throws ClientErrorException {
        // The board must hold an entrance portal somewhere, not necessarily on the player's tile.
        if (dungeonBoard.findEntity(DungeonObjectType.ENTRANCE_PORTAL) == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        final Random random = new Random(n);
        for (final PerkType dungeonShrineEffect : list) {
            applyShrineEffect(playerProfile, guild, dungeonBoard, random, dungeonShrineEffect,
                    false);
            if (dungeonBoard.getMode() == BattleMode.DUNGEON_ENDLESS) {
                playerProfile.setStringCounter("dungeon_endless_shrine", playerProfile
                        .getStringCounter("dungeon_endless_shrine") + 1);
            }
            EventRewards.onDungeonShrineUsed(playerProfile, dungeonBoard.getMode());
        }
    }

    /**
     * Spends one identify elixir on the well under the player. When all wells are already
     * identified, it returns without spending anything or checking further.
     */
    public static void useIdentifyElixir(final DungeonInstance dungeonBoard)
            throws ClientErrorException {
        if (dungeonBoard.areWellsIdentified()) {
            return;
        }
        final int elixirs = dungeonBoard.getIdentifyElixirs();
        if (elixirs <= 0) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        final DungeonEntityView well = dungeonBoard.findEntityAt(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY(),
                DungeonObjectType.WELL);
        if (well == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        dungeonBoard.setWellIdentified(well.getCount(), true);
        dungeonBoard.setIdentifyElixirs(elixirs - 1);
        dungeonBoard.setWellsIdentified(true);
    }

    /**
     * Applies one shrine effect; b true records the stack and the shrine buff task. value is the
     * shrine's X for the mode. The return is revived unit types, a drop, or null.
     */
    public static Object applyShrineEffect(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final Random random, final PerkType dungeonShrineEffect,
            final boolean b) {
        if (b) {
            recordShrineUse(dungeonBoard, dungeonShrineEffect);
            PortalLordsHelper.recordTaskForTargets(playerProfile, FactionEventTaskType.GET_SHRINE_BUFF,
                    dungeonBoard.getMode().name(), dungeonShrineEffect.name(), 1);
        }
        final int value = DungeonStats.getShrineX(dungeonShrineEffect, dungeonBoard.getMode());
        Object o;
        switch (dungeonShrineEffect) {
            // These effects act only through their stack counts, which are read elsewhere (sight,
            // max HP, energy on moves, disarm chance and others), so nothing else happens here.
            case HP_UPGRADE:
            case DAMAGE_UPGRADE:
            case ENERGY_GEN:
            case TRAP_SENSE:
            case DIVINE_INSPIRATION:
            case ASPECT_BOOST_FINESSE:
            case ASPECT_BOOST_FOCUS:
            case ASPECT_BOOST_FURY:
            case LOCK_PICK_PROFICIENCY:
            case TORCHLIGHT: {
                o = null;
                break;
            }
            case INCREASE_SIGHT: {
                refreshVisibility(dungeonBoard, playerProfile, guild);
                o = null;
                break;
            }
            // Heals value percent of effective max HP on every owned hero that is alive and not
            // full; reaching the max sets the -1 full marker. Max 1000, HP 400 and value 30 give
            // 700.
            case MAJOR_HEAL: {
                final BattleMode mode = dungeonBoard.getMode();
                for (final Hero hero : playerProfile.getHeroes()) {
                    final int hp = hero.getStatMin(mode);
                    if (hp != 0 && hp != -1) {
                        final int effectiveMaxHp = getEffectiveMaxHp(hero, dungeonBoard);
                        final int healed = hp + value * effectiveMaxHp / 100;
                        if (healed >= effectiveMaxHp) {
                            hero.setStatMin(mode, -1);
                            continue;
                        }
                        hero.setStatMin(mode, healed);
                    }
                }
                o = null;
                break;
            }
            // Adds value percent of MAX_ENERGY to each living hero's energy, capped at MAX_ENERGY:
            // 50 of max 200 with value 25 becomes 100.
            case ENERGY_FILL: {
                final BattleMode mode = dungeonBoard.getMode();
                for (final Hero hero : playerProfile.getHeroes()) {
                    if (hero.getStatMin(mode) != 0) {
                        final int energy = hero.getStatMax(mode);
                        final int maxEnergy = (int) hero.getStat(ItemStat.MAX_ENERGY);
                        hero.setStatMax(mode, Math.min(maxEnergy, energy + Math.max(0, value * maxEnergy / 100)));
                    }
                }
                o = null;
                break;
            }
            // Revives up to value of the heroes HeroHelper.getHeroesInMode returns, setting their
            // HP and energy to -1. When there are more heroes than value, they are sorted by
            // ascending level and the last ones are revived: value 2 with levels 3, 9 and 5
            // revives the heroes at levels 9 and 5.
            case GRAND_REVIVE: {
                final BattleMode mode = dungeonBoard.getMode();
                final List<Hero> heroesInMode = HeroHelper.getHeroesInMode(playerProfile, mode);
                final int size = heroesInMode.size();
                final int min = Math.min(value, size);
                if (value < size) {
                    Collections.sort(heroesInMode, UNIT_LEVEL_ORDER);
                }
                final Array<UnitType> revived = new Array<>(min);
                for (int i = size - min; i < size; ++i) {
                    final Hero hero = heroesInMode.get(i);
                    hero.setStatMin(mode, -1);
                    hero.setStatMax(mode, -1);
                    revived.add(hero.getUnitType());
                }
                o = revived;
                break;
            }
            // Picks min(value, count) heroes at random without repeats, removing each pick from
            // the list, and sets each one's HP and energy to -1.
            case REVIVE: {
                final BattleMode mode = dungeonBoard.getMode();
                final List<Hero> heroesInMode = HeroHelper.getHeroesInMode(playerProfile, mode);
                final int min = Math.min(value, heroesInMode.size());
                final Array<UnitType> revived = new Array<>(min);
                while (revived.size < min) {
                    final Hero hero = heroesInMode.remove(random.nextInt(heroesInMode.size()));
                    hero.setStatMin(mode, -1);
                    hero.setStatMax(mode, -1);
                    revived.add(hero.getUnitType());
                }
                o = revived;
                break;
            }
            case TRAP_IMMUNE: {
                dungeonBoard.setTrapImmunity(dungeonBoard.getTrapImmunity() + value);
                o = null;
                break;
            }
            // Reveals every cell and sets the map reveal count to value instead of adding to it.
            case REVEAL_MAP: {
                revealAllCells(dungeonBoard);
                dungeonBoard.setMapReveals(value);
                o = null;
                break;
            }
            case IDENTIFY_ELIXIR: {
                dungeonBoard.setIdentifyElixirs(dungeonBoard.getIdentifyElixirs() + value);
                o = null;
                break;
            }
            // Clears every disabled skill, crippling curse, energy drain and weakening curse
            // stack, then the packed debuffs of each owned hero.
            case CLEANSE: {
                dungeonBoard.clearItems();
                dungeonBoard.clearCripplingCurses();
                dungeonBoard.clearEnergyDrains();
                dungeonBoard.setWellStacks(RoomEffectType.WEAKENING_CURSE, 0);
                for (final Hero hero : playerProfile.getHeroes()) {
                    clearUnitDebuffs(dungeonBoard, hero.getUnitType());
                }
                o = null;
                break;
            }
            // Grants value of the shard item for the boss's non-boss variant. No boss, no variant,
            // or a DEFAULT item gives null.
            case SHARD_GAIN: {
                if (dungeonBoard.getBossType() != null) {
                    final UnitType baseUnit = UnitStats.getNonBossVariant(dungeonBoard.getBossType());
                    if (baseUnit != null) {
                        final LootItemKind shardItem = UnitStats.getStoneCost(baseUnit);
                        if (shardItem != LootItemKind.DEFAULT) {
                            ResourceHelper.grantItem(playerProfile, shardItem, value, false,
                                    new String[] { "dungeon shard gain shrine" });
                            o = AdNetwork.createDrop(shardItem, value);
                            break;
                        }
                    }
                }
                o = null;
                break;
            }
            // Collects the epic gear type of each epic lineup unit that has one, then grants
            // shards for one of those types.
            case EPIC_GEAR_SHARD_GAIN: {
                final List<HeroType> gearTypes = new ArrayList<>();
                for (final UnitType unit : playerProfile.getLineup(LineupType.DUNGEON_EPIC).heroes) {
                    EpicGearSlot slot = EpicGearSlot.ONE;
                    final HeroType gearType = EpicGearStats.getSlotTier(unit);
                    if (gearType != HeroType.DEFAULT) {
                        gearTypes.add(gearType);
                    }
                }
                if (!gearTypes.isEmpty()) {
                    final DungeonEntityView shrine = dungeonBoard.findEntity(DungeonObjectType.SHRINE);
                    // The pick is seeded by the expiry of the board's shrine, so the same shrine
                    // always picks the same type for the same lineup.
                    final LootItemKind shardItem = EpicGearStats.getShardForSlot(
                            gearTypes.get(new Random(shrine.getExpiry()).nextInt(gearTypes.size())));
                    ResourceHelper.grantItem(playerProfile, shardItem, value, false,
                            new String[] { "dungeon epic gear shard gain shrine" });
                    if (dungeonBoard.getMode() == BattleMode.DUNGEON_EPIC) {
                        playerProfile.incrementStringCounter("gear_shard_in_epic_dungeon");
                    }
                    o = AdNetwork.createDrop(shardItem, value);
                    break;
                }
                o = null;
                break;
            }
            default: {
                o = null;
                break;
            }
        }
        return o;
    }

    /**
     * Protection shrines add their Y as stacks all at once, and these are spent one per battle;
     * every other shrine adds one stack. A DOT protection Y of 3 covers three battles.
     */
    public static void recordShrineUse(final DungeonInstance dungeonBoard,
            final PerkType dungeonShrineEffect) {
        if (isProtectionShrine(dungeonShrineEffect)) {
            dungeonBoard.setShrineStacks(dungeonShrineEffect, dungeonBoard.getShrineStacks(dungeonShrineEffect)
                    + DungeonStats.getShrineY(dungeonShrineEffect,
                            dungeonBoard.getMode()));
        } else {
            dungeonBoard.setShrineStacks(dungeonShrineEffect,
                    dungeonBoard.getShrineStacks(dungeonShrineEffect) + 1);
        }
    }

    /**
     * Applies one well effect, first adding a stack for it whatever the effect is. value is the
     * well's X, and unitType is read only by REVIVE. The return is the removed debuffs, a revived
     * unit, a disabled skill, the killed or lava-struck unit, or null.
     */
    public static Object applyWellEffect(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final Random random, final UnitType unitType,
            final RoomEffectType dungeonWellEffect, final boolean b) {
        dungeonBoard.setWellStacks(dungeonWellEffect, dungeonBoard.getWellStacks(dungeonWellEffect) + 1);
        final int value = DungeonStats.getWellEffectX(dungeonWellEffect, dungeonBoard);
        Object o;
        switch (dungeonWellEffect) {
            case MAJOR_HEAL: {
                final BattleMode mode = dungeonBoard.getMode();
                for (final UnitType unit : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
                    final Hero hero = playerProfile.getHero(unit);
                    if (hero != null) {
                        final int hp = hero.getStatMin(mode);
                        if (hp != 0 && hp != -1) {
                            final int effectiveMaxHp = getEffectiveMaxHp(hero, dungeonBoard);
                            // Heals by the full effective max HP, so any living hero with positive
                            // HP ends at the -1 full marker.
                            final int healed = hp + effectiveMaxHp * 100 / 100;
                            if (healed >= effectiveMaxHp) {
                                hero.setStatMin(mode, -1);
                                continue;
                            }
                            hero.setStatMin(mode, healed);
                        }
                    }
                }
                o = null;
                break;
            }
            // For each lineup unit, lists its disabled skills, crippling curse and energy drain
            // and removes one of them at random. Returns every removed entry.
            case BLESS: {
                final List<DebuffEntry> removed = new ArrayList<>();
                for (final UnitType unit : playerProfile.getLineup(getLineupType(dungeonBoard.getMode(),
                        dungeonBoard.getBossType())).heroes) {
                    if (unit != UnitType.DEFAULT) {
                        final Array<DebuffEntry> debuffs = new Array<>();
                        final Array<UnitType> affected = new Array<>();
                        for (final DungeonDisabledSkill dungeonDisabledSkill : dungeonBoard.getItems()) {
                            if (dungeonDisabledSkill.unit == unit) {
                                final DebuffEntry debuffEntry = new DebuffEntry();
                                debuffEntry.type = DebuffType.DISABLED_SKILL;
                                debuffEntry.unit = dungeonDisabledSkill.unit;
                                debuffEntry.skill = dungeonDisabledSkill;
                                debuffs.add(debuffEntry);
                            }
                        }
                        // getCrippledUnits and getDrainedUnits fill the array they are given, so
                        // the array is cleared between the two calls.
                        dungeonBoard.getCrippledUnits(affected);
                        for (final UnitType crippled : affected) {
                            if (crippled == unit) {
                                final DebuffEntry debuffEntry = new DebuffEntry();
                                debuffEntry.type = DebuffType.CRIPPLING_CURSE;
                                debuffEntry.unit = crippled;
                                debuffs.add(debuffEntry);
                            }
                        }
                        affected.clear();
                        dungeonBoard.getDrainedUnits(affected);
                        for (final UnitType drained : affected) {
                            if (drained == unit) {
                                final DebuffEntry debuffEntry = new DebuffEntry();
                                debuffEntry.type = DebuffType.ENERGY_DRAIN;
                                debuffEntry.unit = drained;
                                debuffs.add(debuffEntry);
                            }
                        }
                        if (debuffs.size != 0) {
                            final DebuffEntry chosen = debuffs.get(random.nextInt(debuffs.size));
                            removed.add(chosen);
                            switch (chosen.type) {
                                case DISABLED_SKILL:
                                    dungeonBoard.removeItem(chosen.skill);
                                    break;
                                case ENERGY_DRAIN:
                                    dungeonBoard.setEnergyDrain(chosen.unit, 0);
                                    break;
                                case CRIPPLING_CURSE:
                                    dungeonBoard.setCripplingCurse(chosen.unit, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                o = removed;
                break;
            }
            case ENERGY_SOURCE: {
                restoreEnergy(playerProfile, dungeonBoard, value);
                o = null;
                break;
            }
            case LIGHT: {
                dungeonBoard.setLit(true);
                o = null;
                break;
            }
            case SCOUT: {
                dungeonBoard.setScoutCount(dungeonBoard.getScoutCount() + 1);
                o = null;
                break;
            }
            case REVIVE: {
                if (unitType == null) {
                    o = null;
                    break;
                }
                final BattleMode mode = dungeonBoard.getMode();
                final Hero hero = playerProfile.getHero(unitType);
                // Revives only the chosen unit. A null unit, or one the player does not own, does
                // nothing.
                if (hero == null) {
                    o = null;
                    break;
                }
                hero.setStatMin(mode, -1);
                hero.setStatMax(mode, -1);
                o = hero.getUnitType();
                break;
            }
            // Deals value as flat damage to each living lineup hero.
            case EXPLOSION: {
                damageUnits(playerProfile, guild, dungeonBoard, value);
                o = null;
                break;
            }
            case CRIPPLING_CURSE: {
                applyCripplingCurse(playerProfile, guild, dungeonBoard);
                o = null;
                break;
            }
            case ENERGY_DRAIN: {
                drainEnergy(playerProfile, dungeonBoard);
                o = null;
                break;
            }
            case CURSE: {
                o = disableRandomSkill(playerProfile, dungeonBoard, DungeonObjectType.WELL, random);
                break;
            }
            // Darkness hides every cell, and refreshVisibility then uses a radius of 0 for as long
            // as it lasts.
            case DARKNESS: {
                dungeonBoard.setDark(true);
                hideAllCells(dungeonBoard);
                o = null;
                break;
            }
            case DOUBLE_DROPS: {
                dungeonBoard.setDoubleDrops(true);
                o = null;
                break;
            }
            // Kills the living lineup hero with the least HP and returns its unit type.
            case DEATH: {
                o = killWeakestUnit(playerProfile, guild, dungeonBoard);
                break;
            }
            // Shuffles the well effects with the seeded Random and forgets all well
            // identification.
            case MEMORY_LEAK: {
                shuffleWells(dungeonBoard, random);
                dungeonBoard.clearWellIdentification();
                dungeonBoard.setWellsIdentified(false);
                o = null;
                break;
            }
            case HEIGHTENED_TRAP_SENSE: {
                dungeonBoard.setHeightenedTrapSense(true);
                o = null;
                break;
            }
            // Poisoned water (shift 12) here, and the healing curse (shift 16) below, raise that
            // counter by one for each living lineup hero, up to 15.
            case POISONED_WATER: {
                applyDebuffToAll(playerProfile, dungeonBoard, 12, true);
                o = null;
                break;
            }
            case DEATH_SHIELD: {
                applyDeathShield(playerProfile, dungeonBoard);
                o = null;
                break;
            }
            case HEALING_CURSE: {
                applyDebuffToAll(playerProfile, dungeonBoard, 16, true);
                o = null;
                break;
            }
            case ENERGY_WIPE: {
                clearUnitEnergy(playerProfile, dungeonBoard);
                o = null;
                break;
            }
            case TRAP_DISARM: {
                disarmAllTraps(dungeonBoard);
                o = null;
                break;
            }
            // Picks one living lineup hero at random for the lava counter (shift 20) and returns
            // it. The result is null when no hero is alive.
            case FLOOR_IS_LAVA: {
                final Array<UnitType> alive = new Array<>();
                for (final UnitType unit : getLineupUnits(playerProfile, dungeonBoard.getMode(),
                        dungeonBoard.getBossType())) {
                    final Hero hero = playerProfile.getHero(unit);
                    if (hero != null && hero.getStatMin(dungeonBoard.getMode()) != 0) {
                        alive.add(unit);
                    }
                }
                o = null;
                if (alive.size > 0) {
                    final UnitType target = alive.get(random.nextInt(alive.size));
                    o = target;
                    applyDebuffToUnit(playerProfile, dungeonBoard, 20, true, target);
                }
                break;
            }
            default: {
                o = null;
                break;
            }
        }
        return o;
    }

    /**
     * Applies one trap effect, where value is the trap's figure for the board. Only DISABLE
     * returns something: the skill it disabled.
     */
    public static Object applyTrapEffect(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final Random random, final CombatEffectType dungeonTrapEffect) {
        final int value = DungeonStats.getTrapEffect(dungeonTrapEffect, dungeonBoard);
        DungeonDisabledSkill skill;
        switch (dungeonTrapEffect) {
            // Damage is value percent of effective max HP, with full health (-1) counting as the
            // max: max 800 at value 25 leaves 600.
            case DAMAGE: {
                final BattleMode mode = dungeonBoard.getMode();
                int survivors = 0;
                for (final UnitType unit : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
                    final Hero hero = playerProfile.getHero(unit);
                    if (hero != null) {
                        int hp = hero.getStatMin(mode);
                        if (hp != 0) {
                            final int effectiveMaxHp = getEffectiveMaxHp(hero, dungeonBoard);
                            if (hp == -1) {
                                hp = effectiveMaxHp;
                            }
                            final int remaining = hp - effectiveMaxHp * value / 100;
                            if (remaining <= 0) {
                                hero.setStatMin(mode, 0);
                                continue;
                            }
                            hero.setStatMin(mode, remaining);
                            survivors++;
                        }
                    }
                }
                // With no survivor left, the player is moved back through clearCellAndRefresh.
                if (survivors == 0) {
                    clearCellAndRefresh(dungeonBoard, playerProfile, guild);
                }
                skill = null;
                break;
            }
            // Removes value percent of MAX_ENERGY from each living hero, treating -1 energy as 0
            // and stopping at 0.
            case ENERGY: {
                final BattleMode mode = dungeonBoard.getMode();
                for (final UnitType unit : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
                    final Hero hero = playerProfile.getHero(unit);
                    if (hero != null && hero.getStatMin(mode) != 0) {
                        int energy = hero.getStatMax(mode);
                        final int maxEnergy = (int) hero.getStat(ItemStat.MAX_ENERGY);
                        if (energy == -1) {
                            energy = 0;
                        }
                        hero.setStatMax(mode, Math.max(0, energy - maxEnergy * value / 100));
                    }
                }
                skill = null;
                break;
            }
            case DISABLE: {
                skill = disableRandomSkill(playerProfile, dungeonBoard, DungeonObjectType.TRAP, random);
                break;
            }
            case STUN: {
                applyDebuffToAll(playerProfile, dungeonBoard, 0, true);
                skill = null;
                break;
            }
            case BLIND: {
                applyDebuffToAll(playerProfile, dungeonBoard, 4, true);
                skill = null;
                break;
            }
            case SILENCE: {
                applyDebuffToAll(playerProfile, dungeonBoard, 8, true);
                skill = null;
                break;
            }
            case MEMORY_LEAK: {
                shuffleWells(dungeonBoard, random);
                dungeonBoard.clearWellIdentification();
                dungeonBoard.setWellsIdentified(false);
                skill = null;
                break;
            }
            // A jackpot grants one trap immunity charge.
            case JACKPOT: {
                dungeonBoard.setTrapImmunity(dungeonBoard.getTrapImmunity() + 1);
                skill = null;
                break;
            }
            case NONE: {
                skill = null;
                break;
            }
            default: {
                assert false;
                skill = null;
                break;
            }
        }
        return skill;
    }

    /**
     * Rolls and grants a chest's rewards, updates loot memory and key counters, and after the boss
     * chest decides whether the run ends. b marks the favor case: it adds the rest multiplier to
     * the reasons and is passed on to the roll.
     */
    private static LootBundle rollChestRewards(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final DungeonEntityView dungeonObject, final Random random,
            final boolean b) {
        // A chest that shares its tile with a boss battle is logged as a boss chest.
        final String s = (dungeonBoard.findEntityAt(dungeonObject.getX(), dungeonObject.getY(),
                DungeonObjectType.BOSS_BATTLE) != null) ? "dungeon boss chest" : "dungeon chest";
        String str = "";
        if (b) {
            str = "favor x" + DungeonRestStats.getMultiplier(getRestIndex(playerProfile));
        }
        if (dungeonBoard.hasDoubleDrops()) {
            str = str + " graveRobber";
        }
        // While double scraps time is active, a tag is added to the reason.
        final String reason = ItemUsage.getDoubleDropsRemaining(playerProfile, dungeonBoard.getMode(),
                EventSchedules.getSecondaryConfig()) > TimeUtil.serverNow() ? str + " double scraps" : str;
        // rollRewards fills this map with each reward entry and its chance, in draw order, for the
        // loot memory update below.
        final Map<RewardDrop, Float> lootChances = new LinkedHashMap<>();
        final LootBundle result = DungeonStats.rollRewards(dungeonBoard.getMode(), dungeonBoard.getDifficulty(),
                playerProfile, dungeonBoard, dungeonObject, random, lootChances, true, b);
        applyRewards(playerProfile, dungeonBoard, result.items, s, dungeonBoard.getMode().name(), reason);
        // Each chance entry advances the profile's loot memory by rollDropAmount. Items are
        // tracked by item kind, with every epic gear shard pooled under GENERIC_EPIC_GEAR_SHARD;
        // resources are tracked as float resources.
        for (final Map.Entry<RewardDrop, Float> entry : lootChances.entrySet()) {
            final RewardDrop rewardDrop = entry.getKey();
            final float floatValue = entry.getValue().floatValue();
            if (AdNetwork.isItem(rewardDrop)) {
                LootItemKind itemType = rewardDrop.itemType;
                if (ItemStats.getCategory(itemType) == ItemCategory.EPIC_GEAR_SHARD) {
                    itemType = LootItemKind.GENERIC_EPIC_GEAR_SHARD;
                }
                playerProfile.addLootMemory(itemType, rollDropAmount(random,
                        playerProfile.getLootMemory(itemType), floatValue, rewardDrop.quantity));
                continue;
            }
            if (AdNetwork.isResource(rewardDrop)) {
                final float memory = rollDropAmount(random,
                        playerProfile.getResourceFloat(rewardDrop.resourceType), floatValue,
                        rewardDrop.quantity);
                playerProfile.setResourceFloat(rewardDrop.resourceType, memory);
            }
        }
        // Counts the boss and epic keys obtained, and epic gear shards found in the epic mode.
        for (final RewardDrop rewardDrop : result.items) {
            if (rewardDrop.resourceType == ResourceType.DUNGEON_BOSS_KEY && rewardDrop.quantity > 0) {
                playerProfile.setStringCounter("boss_keys_obtained",
                        playerProfile.getStringCounter("boss_keys_obtained") + rewardDrop.quantity);
            } else if (rewardDrop.resourceType == ResourceType.DUNGEON_EPIC_KEY && rewardDrop.quantity > 0) {
                playerProfile.setStringCounter("epic_keys_obtained",
                        playerProfile.getStringCounter("epic_keys_obtained") + rewardDrop.quantity);
            }
            if (dungeonBoard.getMode() == BattleMode.DUNGEON_EPIC
                    && ItemStats.getCategory(rewardDrop.itemType) == ItemCategory.EPIC_GEAR_SHARD
                    && rewardDrop.quantity > 0) {
                playerProfile.incrementStringCounter("gear_shard_in_epic_dungeon");
            }
        }
        // This applies after an activated boss battle on the tile. Outside a finished boss
        // dungeon, a party with no hero at positive or full HP is sent back; a finished boss
        // dungeon is reset without using a daily reset.
        final DungeonEntityView bossBattle = dungeonBoard.findEntityAt(dungeonObject.getX(), dungeonObject.getY(),
                DungeonObjectType.BOSS_BATTLE);
        if (bossBattle != null && bossBattle.isActivated()) {
            if (dungeonBoard.getMode() != BattleMode.DUNGEON_BOSS || !isDungeonComplete(dungeonBoard)) {
                final Iterator<UnitType> iterator = playerProfile.getLineup(getLineupType(dungeonBoard.getMode(),
                        dungeonBoard.getBossType())).heroes.iterator();
                boolean allDead;
                while (true) {
                    if (!iterator.hasNext()) {
                        allDead = true;
                        break;
                    }
                    final Hero hero = playerProfile.getHero(iterator.next());
                    if (hero == null) {
                        continue;
                    }
                    final int hp = hero.getStatMin(dungeonBoard.getMode());
                    // A hero counts as standing when its HP is positive or is the -1 full marker.
                    if (hp > 0 || hp == -1) {
                        allDead = false;
                        break;
                    }
                }
                if (allDead) {
                    clearCellAndRefresh(dungeonBoard, playerProfile, guild);
                }
                return result;
            }
            resetDungeon(playerProfile, dungeonBoard.getMode(), dungeonBoard, true);
        }
        return result;
    }

    /**
     * Evaluates the loot memory expression, with M as the current memory, C as the chance and R as
     * the quantity, binding only the names the expression uses. random feeds the expression's own
     * random draws. The expression is parsed again on every call.
     */
    private static float rollDropAmount(final Random random, final float n, final float n2, final int n3) {
        final org.pelritra.math.Expression parser = new org.pelritra.math.Expression(
                LootStats.getMemoryFunction(com.prirevik.voxelgo.game.data.misc.MiscItemType.SYMMETRIC));
        if (parser.variableNames().contains("M")) {
            parser.setVariable("M", n);
        }
        if (parser.variableNames().contains("C")) {
            parser.setVariable("C", n2);
        }
        if (parser.variableNames().contains("R")) {
            parser.setVariable("R", n3);
        }
        parser.setRandom(random);
        return (float) parser.evaluate();
    }

    /**
     * Buys n torch packs, each priced by its own purchase tier, enforces the daily limit, and
     * returns the torches each pack gave.
     */
    public static List<Integer> buyTorches(final Player playerProfile, final int n,
            final EventBonusManager eventRewardContext)
            throws ClientErrorException {
        final int purchased = playerProfile.getStringCounter("buy_torches");
        // The limit is checked for the whole batch before anything is paid: with 8 bought and a
        // limit of 10, n can be at most 2.
        if (purchased + n > DungeonStats.getMaxDailyTorchBuys(BattleMode.DUNGEON_ENDLESS)) {
            throw new ClientErrorException(ActionError.TORCH_PURCHASES_USED);
        }
        final List<Integer> list = new ArrayList<>(n);
        int torches = 0;
        int diamonds = 0;
        for (int j = 0; j < n; ++j) {
            // Purchase j uses tier purchased + j, so with 2 bought, n 2 prices tiers 2 and 3, each
            // with the event discount and bonus applied.
            final int cost = eventRewardContext.applyTorchDiscount(DungeonStats.getTorchCost(purchased + j));
            final int amount = eventRewardContext.applyTorchBonus(DungeonStats.getTorchAmount(purchased + j));
            list.add(Integer.valueOf(amount));
            torches += amount;
            diamonds += cost;
        }
        ResourceHelper.burnResource(playerProfile, ResourceType.DIAMONDS, diamonds,
                new String[] { "buy torches", Integer.toString(purchased), Integer.toString(n) });
        ResourceHelper.earnResource(playerProfile, ResourceType.TORCHES, torches, false,
                new String[] { "buy torches", Integer.toString(purchased), Integer.toString(n) });
        playerProfile.setStringCounter("buy_torches", purchased + n);
        return list;
    }

    /**
     * Revives every dead hero of the board's mode by removing the hero's stats for that mode.
     */
    public static void reviveAllHeroes(final Player playerProfile, final DungeonInstance dungeonBoard)
            throws ClientErrorException {
        final BattleMode mode = dungeonBoard.getMode();
        // Outside the epic mode, the player must stand on a portal or a shrine.
        if (mode != BattleMode.DUNGEON_EPIC && dungeonBoard.findEntityAtWith(dungeonBoard.getPlayerX(),
                dungeonBoard.getPlayerY(), portalTypeFilter) == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        final TutorialProgress tutorialAct = playerProfile.getTutorialProgress(TutorialType.DUNGEON_REVIVE_HEROES);
        // While the revive tutorial is below its step, the revive is free, and neither the revive
        // count nor the limit is used.
        if (tutorialAct == null || tutorialAct.getStep() >= TutorialManager.getStepIndex(tutorialAct)) {
            if (getRemainingRevives(playerProfile, dungeonBoard) <= 0) {
                throw new ClientErrorException(ActionError.DUNGEON_NO_REVIVES_LEFT);
            }
            final int cost = getReviveCost(playerProfile, dungeonBoard);
            ResourceHelper.burnResource(playerProfile, ResourceType.DIAMONDS, cost,
                    new String[] { "Dungeon Revive All", mode.name() });
            dungeonBoard.setReviveCount(dungeonBoard.getReviveCount() + 1);
        }
        for (final Hero hero : playerProfile.getHeroes()) {
            if (hero.getStatMin(mode) == 0) {
                hero.removeStat(mode);
            }
        }
        // Setting the flag makes getReviveCost charge from now on.
        playerProfile.setAccountFlagValue(AccountFlag.DUNGEON_FREE_REVIVE, 1);
    }

    /**
     * Records a finished battle. n is the light cost (at or below zero, a torchlight refund), n2
     * the kills, map the kills per unit type, n3 the rounds, collection the units that fought and
     * n6 the finish time. Updates the tile, light, run log, counters, debuffs, shrine stacks and
     * boss progress, grants the battle XP and reports the results.
     */
    public static void completeBattle(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final DungeonEntityView dungeonObject, final int n,
            final CombatOutcome combatOutcome, final int n2, final Map<UnitType, Integer> map, final int n3,
            final Collection<UnitType> collection, final int n4, final int n5, final long n6) {
        final BattleMode mode = dungeonBoard.getMode();
        // A win marks the tile explored, and a loss marks it unexplored.
        dungeonBoard.setTileExplored(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY(),
                combatOutcome == CombatOutcome.WIN);
        if (n > 0) {
            consumeTorches(playerProfile, guild, dungeonBoard, n, false, new String[] { "dungeon battle", mode.name() });
        } else {
            // A non-positive n refunds abs(n) light, capped so the light held does not go above
            // one torch's worth: a refund of 6 with torch light 10 and 7 held grants 3.
            final int abs = Math.abs(n);
            final String[] array = { "torchlight shrine effect" };
            final ResourceType resourceForMode = getResourceForMode(dungeonBoard.getMode());
            ResourceHelper.earnResource(playerProfile, resourceForMode, Math.max(0, Math.min(abs,
                    DungeonStats.getTorchLight(dungeonBoard.getMode(), guild)
                            - playerProfile.getResource(resourceForMode))), true, array);
        }
        final BossProgress runLog = dungeonBoard.getProgress();
        runLog.setRounds(runLog.getRounds() + n3);
        runLog.setKills(runLog.getKills() + n2);
        // Living fighters keep only their lava counter, and their other timed debuffs end with the
        // battle: bits 0x300021 become 0x300000.
        for (final UnitType unitType : collection) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null && hero.getStatMin(dungeonBoard.getMode()) != 0) {
                dungeonBoard.setDebuffBits(unitType, getUnitDebuffLevel(unitType, dungeonBoard, 20) << 20 | 0);
            }
        }
        // Kills for each unit type go into an account flag named TYPE_KILLS when such a flag
        // exists. In boss mode, each entry also adds to that boss's kills and to the
        // boss_dungeon_floors counter.
        for (final Map.Entry<UnitType, Integer> entry : map.entrySet()) {
            final AccountFlag killsFlag = AdNetwork.tryValueOf(AccountFlag.class, entry.getKey().name() + "_KILLS", null);
            if (killsFlag != null) {
                final int kills = playerProfile.getAccountFlagValue(killsFlag);
                playerProfile.setAccountFlagValue(killsFlag, entry.getValue().intValue() + kills);
            }
            if (mode == BattleMode.DUNGEON_BOSS) {
                final IBossDungeonStats bossStats = dungeonBoard.getBossStats(entry.getKey());
                final int kills = bossStats.getKills();
                bossStats.setKills(entry.getValue().intValue() + kills);
                playerProfile.incrementStringCounter("boss_dungeon_floors");
            }
            if (mode == BattleMode.DUNGEON_ENDLESS && combatOutcome == CombatOutcome.WIN) {
                PortalLordsHelper.recordTask(playerProfile, FactionEventTaskType.DUNGEON_ENDLESS_BOSS_BATTLE, "", 1);
            }
        }
        // Each protection shrine loses one stack per battle, win or lose.
        for (final PerkType dungeonShrineEffect : PerkType.getAllValues()) {
            if (isProtectionShrine(dungeonShrineEffect)) {
                final int stacks = dungeonBoard.getShrineStacks(dungeonShrineEffect);
                if (stacks > 0) {
                    dungeonBoard.setShrineStacks(dungeonShrineEffect, stacks - 1);
                }
            }
        }
        if (dungeonObject.getType() == DungeonObjectType.BOSS_BATTLE) {
            final int ratTraps = dungeonBoard.getShrineStacks(PerkType.RAT_TRAP);
            if (ratTraps > 0) {
                dungeonBoard.setShrineStacks(PerkType.RAT_TRAP, ratTraps - 1);
            }
            UnitType bossType = UnitType.DEFAULT;
            // The enemy lineup is rebuilt from the object's seed, and the last boss unit in it
            // decides the wraith check; beating the wraith ends Turn Undead.
            for (final Hero enemy : DungeonStats.createEnemyLineup(playerProfile, dungeonBoard, dungeonObject,
                    dungeonObject.getExpiry()).units.values()) {
                bossType = UnitStats.isBoss(enemy.getUnitType()) ? enemy.getUnitType() : bossType;
            }
            if (bossType == UnitType.BOSS_WRAITH) {
                dungeonBoard.setShrineStacks(PerkType.TURN_UNDEAD, 0);
            }
        }
        // Fighters that died lose all their debuffs.
        for (final UnitType unitType : collection) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null && hero.getStatMin(mode) == 0) {
                clearUnitDebuffs(dungeonBoard, unitType);
            }
        }
        playerProfile.setBattleCount(mode, playerProfile.getBattleCount(mode) + 1);
        playerProfile.setKills(mode, playerProfile.getKills(mode) + n2);
        if (combatOutcome == CombatOutcome.WIN) {
            playerProfile.setBattlesWon(mode, playerProfile.getBattlesWon(mode) + 1);
            final RewardDrop rewardDrop = new RewardDrop();
            rewardDrop.resourceType = ResourceType.DUNGEON_XP_ENDLESS;
            rewardDrop.quantity = DungeonStats.getBossDepthBattleXp(dungeonBoard.getMode(), dungeonBoard.getDepth());
            if (dungeonBoard.hasDoubleDrops()) {
                // Double drops double the XP reward through a left shift.
                rewardDrop.quantity <<= 1;
            }
            runLog.addReward(rewardDrop);
            AdNetwork.giveReward(playerProfile, rewardDrop, false, mode.name(), "battle won");
            dungeonObject.markActivated(true);
            playerProfile.incrementStringCounter("dungeon_attack_win");
            if (mode == BattleMode.DUNGEON_BOSS) {
                final Integer bossKills = map.get(dungeonBoard.getBossType());
                // A boss-mode win counts as a clear only when the boss was killed and the last
                // floor is done.
                if (bossKills != null && bossKills.intValue() > 0 && isDungeonComplete(dungeonBoard)) {
                    playerProfile.incrementStringCounter("boss_dungeon_floors");
                    final IBossDungeonStats bossStats = dungeonBoard.getBossStats(dungeonBoard.getBossType());
                    bossStats.setProgress(bossStats.getProgress() + 1);
                    // Both sides add 1, so this compares ordinals. Clearing the stored difficulty
                    // raises it: the stored ordinal + 2 is passed to fromLevel.
                    if (dungeonBoard.getDifficulty().ordinal() + 1 == bossStats.getDifficulty().ordinal() + 1) {
                        bossStats.setDifficulty(ModeDifficulty.fromLevel(bossStats.getDifficulty().ordinal() + 1 + 1));
                    }
                    // Clear time is the finish time minus the board's creation time. It is kept
                    // when it beats the best time or when no best time is stored yet.
                    final long clearTime = n6 - dungeonBoard.getCreatedAt();
                    if (clearTime < bossStats.getBestTime() || bossStats.getBestTime() == 0L) {
                        bossStats.setBestTime(clearTime);
                    }
                    dungeonBoard.setLastUpdateTime(clearTime);
                    PortalLordsHelper.recordTaskForTargets(playerProfile, FactionEventTaskType.COMPLETE_BOSS_DUNGEON,
                            dungeonBoard.getBossType().name(),
                            Integer.toString(dungeonBoard.getDifficulty().ordinal() + 1), 1);
                }
            }
            // A win with n4 at or below zero outside a boss battle also returns the player through
            // clearCellAndRefresh, as any loss does.
            if (n4 <= 0 && dungeonObject.getType() != DungeonObjectType.BOSS_BATTLE) {
                clearCellAndRefresh(dungeonBoard, playerProfile, guild);
            }
        } else {
            clearCellAndRefresh(dungeonBoard, playerProfile, guild);
        }
        // The enemy lineup is rebuilt again from the same seed for the event results.
        final Formation wave = DungeonStats.createEnemyLineup(playerProfile, dungeonBoard, dungeonObject,
                dungeonObject.getExpiry());
        final List<UnitType> list = new ArrayList<>(wave.units.size);
        for (final Hero enemy : wave.units.values()) {
            list.add(enemy.getUnitType());
        }
        EventRewards.processDungeonResults(playerProfile, mode, combatOutcome, collection, n4, n5, dungeonObject, list);
    }

    /**
     * Shrine stacks times the shrine's X for the mode: 3 stacks at 5 give 15.
     */
    public static int getShrineEffectTotal(final DungeonInstance dungeonBoard,
            final PerkType dungeonShrineEffect) {
        return dungeonBoard.getShrineStacks(dungeonShrineEffect)
                * DungeonStats.getShrineX(dungeonShrineEffect, dungeonBoard.getMode());
    }

    /**
     * Marks every cell as revealed; hideAllCells does the opposite for darkness.
     */
    public static void revealAllCells(final DungeonInstance dungeonBoard) {
        final int height = dungeonBoard.getHeight();
        for (int i = 0; i < height; ++i) {
            final int width = dungeonBoard.getWidth();
            for (int j = 0; j < width; ++j) {
                dungeonBoard.setTileWalkable(j, i, true);
            }
        }
    }

    private static void hideAllCells(final DungeonInstance dungeonBoard) {
        final int height = dungeonBoard.getHeight();
        for (int i = 0; i < height; ++i) {
            final int width = dungeonBoard.getWidth();
            for (int j = 0; j < width; ++j) {
                dungeonBoard.setTileWalkable(j, i, false);
            }
        }
    }

    /**
     * Turns every plain battle on the board into a boss battle.
     */
    public static void convertBattlesToBossBattles(final DungeonInstance dungeonBoard) {
        for (final DungeonEntityView dungeonObject : dungeonBoard.getEntities()) {
            if (dungeonObject.getType() == DungeonObjectType.BATTLE) {
                dungeonObject.setType(DungeonObjectType.BOSS_BATTLE);
            }
        }
    }

    /**
     * The heroes of the mode's lineup for the boss type, in lineup order. Lineup entries the
     * profile has no hero for are skipped.
     */
    public static List<Hero> getLineupHeroes(final BattleMode gameMode, final UnitType unitType,
            final Player playerProfile) {
        final List<Hero> heroes = new ArrayList<Hero>();
        for (final UnitType type : getLineupUnits(playerProfile, gameMode, unitType)) {
            final Hero hero = playerProfile.getHero(type);
            if (hero != null) {
                heroes.add(hero);
            }
        }
        return heroes;
    }

    /**
     * The unit types of the lineup that getLineupType picks for the mode and boss.
     */
    private static List<UnitType> getLineupUnits(final Player playerProfile,
            final BattleMode gameMode, final UnitType unitType) {
        return playerProfile.getLineup(getLineupType(gameMode, unitType)).heroes;
    }

    /**
     * Max HP as a percent: 100 plus the HP shrine total minus crippling stacks times the curse's
     * X, applied to MAX_HP with the multiply before the divide. A shrine total of 20, one
     * crippling stack at 15 and MAX_HP 1000 give 105 percent, which is 1050.
     */
    private static int getEffectiveMaxHp(final Hero gameUnit2, final DungeonInstance dungeonBoard) {
        return (getShrineEffectTotal(dungeonBoard, PerkType.HP_UPGRADE) + 100
                - dungeonBoard.getCripplingCurse(gameUnit2.getUnitType())
                        * DungeonStats.getWellEffectX(RoomEffectType.CRIPPLING_CURSE, dungeonBoard))
                * (int) gameUnit2.getStat(ItemStat.MAX_HP) / 100;
    }

    /**
     * A tile holds a trap when it is a trap or a trapped chest, the two kinds a trap disarm
     * resolves (see disarmAllTraps).
     */
    public static boolean isTrapTile(final DungeonObjectType type) {
        return type == DungeonObjectType.TRAP || type == DungeonObjectType.TRAP_CHEST;
    }

    /**
     * A tile holds a chest when it is a chest or a trapped chest (which a disarm turns into a
     * plain chest).
     */
    public static boolean isChestTile(final DungeonObjectType type) {
        return type == DungeonObjectType.CHEST || type == DungeonObjectType.TRAP_CHEST;
    }

    /**
     * Activates every trap, turns every trapped chest into a plain chest, and sets the board's
     * disarm state, which leaving through the exit portal turns off.
     */
    private static void disarmAllTraps(final DungeonInstance dungeonBoard) {
        dungeonBoard.setTrapDisarmActive(true);
        for (final DungeonEntityView dungeonObject : dungeonBoard.getEntities()) {
            if (dungeonObject.getType() == DungeonObjectType.TRAP) {
                dungeonObject.markActivated(true);
                continue;
            }
            if (dungeonObject.getType() == DungeonObjectType.TRAP_CHEST) {
                dungeonObject.setType(DungeonObjectType.CHEST);
            }
        }
    }

    /**
     * Sets the mode's energy to zero for every owned hero.
     */
    private static void clearUnitEnergy(final Player playerProfile, final DungeonInstance dungeonBoard) {
        final BattleMode mode = dungeonBoard.getMode();
        for (final Hero hero : playerProfile.getHeroes()) {
            if (hero != null) {
                hero.setStatMax(mode, 0);
            }
        }
    }

    private static void clearCurrentCell(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard) {
        clearCellAndRefresh(dungeonBoard, playerProfile, guild);
    }

    /**
     * Finds the living lineup hero with the least current HP, counting -1 as the effective max and
     * keeping the first hero on ties, then sets its HP to 0. If that hero was the last one alive,
     * the player is sent back. Returns null when no hero is alive.
     */
    private static UnitType killWeakestUnit(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard) {
        UnitType killed = null;
        int lowestHp = Integer.MAX_VALUE;
        final BattleMode mode = dungeonBoard.getMode();
        int alive = 0;
        Hero weakest = null;
        for (final UnitType unitType : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null) {
                final int hp = hero.getStatMin(mode);
                if (hp != 0) {
                    alive++;
                    int currentHp = getEffectiveMaxHp(hero, dungeonBoard);
                    if (hp != -1) {
                        currentHp = hp;
                    }
                    if (currentHp < lowestHp) {
                        weakest = hero;
                    } else {
                        currentHp = lowestHp;
                    }
                    lowestHp = currentHp;
                }
            }
        }
        if (weakest == null) {
            assert false;
        } else {
            weakest.setStatMin(mode, 0);
            if (alive - 1 == 0) {
                clearCurrentCell(playerProfile, guild, dungeonBoard);
            }
            killed = weakest.getUnitType();
        }
        return killed;
    }

    /**
     * Deals flat damage n to each living lineup hero, counting -1 as the effective max. If no hero
     * survives, the player is sent back.
     */
    private static void damageUnits(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard, final int n) {
        final BattleMode mode = dungeonBoard.getMode();
        int survivors = 0;
        for (final UnitType unitType : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null) {
                final int hp = hero.getStatMin(mode);
                if (hp != 0) {
                    int currentHp = getEffectiveMaxHp(hero, dungeonBoard);
                    if (hp != -1) {
                        currentHp = hp;
                    }
                    final int remaining = currentHp - n;
                    if (remaining <= 0) {
                        hero.setStatMin(mode, 0);
                        continue;
                    }
                    hero.setStatMin(mode, remaining);
                    survivors++;
                }
            }
        }
        if (survivors == 0) {
            clearCellAndRefresh(dungeonBoard, playerProfile, guild);
        }
    }

    /**
     * Adds one crippling stack to each living lineup hero and lowers any HP above the new
     * effective max down to that max; a max at or below zero kills the hero. If no hero survives,
     * the player is sent back.
     */
    private static void applyCripplingCurse(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard) {
        final BattleMode mode = dungeonBoard.getMode();
        int survivors = 0;
        for (final UnitType unitType : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null) {
                final int hp = hero.getStatMin(mode);
                if (hp != 0) {
                    dungeonBoard.setCripplingCurse(unitType, dungeonBoard.getCripplingCurse(unitType) + 1);
                    final int effectiveMaxHp = getEffectiveMaxHp(hero, dungeonBoard);
                    if (effectiveMaxHp <= 0) {
                        hero.setStatMin(mode, 0);
                        continue;
                    }
                    survivors++;
                    // -1 is below any positive max, so a hero at full health keeps its full
                    // marker.
                    if (hp > effectiveMaxHp) {
                        hero.setStatMin(mode, effectiveMaxHp);
                    }
                }
            }
        }
        if (survivors == 0) {
            clearCellAndRefresh(dungeonBoard, playerProfile, guild);
        }
    }

    /**
     * Adds one energy drain stack to each living lineup hero.
     */
    private static void drainEnergy(final Player playerProfile, final DungeonInstance dungeonBoard) {
        final BattleMode mode = dungeonBoard.getMode();
        for (final UnitType unitType : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null && hero.getStatMin(mode) != 0) {
                dungeonBoard.setEnergyDrain(unitType, dungeonBoard.getEnergyDrain(unitType) + 1);
            }
        }
    }

    /**
     * Shields each living lineup hero that is not shielded yet.
     */
    private static void applyDeathShield(final Player playerProfile, final DungeonInstance dungeonBoard) {
        final BattleMode mode = dungeonBoard.getMode();
        for (final UnitType unitType : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null && hero.getStatMin(mode) != 0 && !dungeonBoard.hasDeathShield(unitType)) {
                dungeonBoard.setDeathShield(unitType, true);
            }
        }
    }

    public static void clearDeathShield(final DungeonInstance dungeonBoard, final UnitType unitType) {
        dungeonBoard.setDeathShield(unitType, false);
    }

    /**
     * Adds n energy to each living lineup hero, counting -1 as 0, capped at MAX_ENERGY.
     */
    private static void restoreEnergy(final Player playerProfile, final DungeonInstance dungeonBoard,
            final int n) {
        final BattleMode mode = dungeonBoard.getMode();
        for (final UnitType unitType : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null && hero.getStatMin(mode) != 0) {
                int energy = hero.getStatMax(mode);
                if (energy == -1) {
                    energy = 0;
                }
                hero.setStatMax(mode, Math.min((int) hero.getStat(ItemStat.MAX_ENERGY), energy + n));
            }
        }
    }

    /**
     * Counts one unit's debuffs: disabled skills, crippling and drain stacks, the board-wide
     * weakening curse stacks, and the stun, blind, silence, poison and healing curse counters. The
     * lava counter is not included.
     */
    public static int getUnitDebuffTotal(final DungeonInstance dungeonBoard, final UnitType unitType) {
        int n = 0;
        for (final DungeonDisabledSkill dungeonDisabledSkill : dungeonBoard.getItems()) {
            n = dungeonDisabledSkill.unit == unitType ? n + 1 : n;
        }
        return dungeonBoard.getCripplingCurse(unitType) + n + dungeonBoard.getEnergyDrain(unitType)
                + dungeonBoard.getWellStacks(RoomEffectType.WEAKENING_CURSE)
                + getUnitDebuffLevel(unitType, dungeonBoard, 4) + getUnitDebuffLevel(unitType, dungeonBoard, 16)
                + getUnitDebuffLevel(unitType, dungeonBoard, 12) + getUnitDebuffLevel(unitType, dungeonBoard, 8)
                + getUnitDebuffLevel(unitType, dungeonBoard, 0);
    }

    /**
     * The disabled skills are gathered first and removed afterwards, so the list from getItems is
     * not changed while it is being iterated.
     */
    private static void clearUnitDebuffs(final DungeonInstance dungeonBoard, final UnitType unitType) {
        final List<DungeonDisabledSkill> list = new ArrayList<>();
        for (final DungeonDisabledSkill dungeonDisabledSkill : dungeonBoard.getItems()) {
            if (dungeonDisabledSkill.unit == unitType) {
                list.add(dungeonDisabledSkill);
            }
        }
        for (final DungeonDisabledSkill dungeonDisabledSkill : list) {
            dungeonBoard.removeItem(dungeonDisabledSkill);
        }
        dungeonBoard.setEnergyDrain(unitType, 0);
        dungeonBoard.setCripplingCurse(unitType, 0);
        dungeonBoard.setDebuffBits(unitType, 0);
    }

    /**
     * Disables one random upgraded skill of a living lineup hero, chosen among skills not already
     * disabled, records it with its source and returns it. Returns null when no skill is left to
     * disable.
     */
    private static DungeonDisabledSkill disableRandomSkill(final Player playerProfile,
            final DungeonInstance dungeonBoard, final DungeonObjectType source, final Random random) {
        final BattleMode mode = dungeonBoard.getMode();
        final Array<DungeonDisabledSkill> candidates = new Array<>();
        for (final UnitType unitType : getLineupUnits(playerProfile, mode, dungeonBoard.getBossType())) {
            final Hero hero = playerProfile.getHero(unitType);
            if (hero != null && hero.getStatMin(mode) != 0) {
                // A skill qualifies when its upgrade level is above 0; legendary gear qualifies
                // only when the blacksmith is available for the unit.
                for (final Map.Entry<ItemRarity, Integer> entry : hero.getUpgradeLevels()) {
                    if (entry.getValue().intValue() > 0
                            && (entry.getKey() != ItemRarity.LEGENDARY_GEAR
                                    || BlacksmithAvailability.isAvailable(hero.getUnitType()))) {
                        final DungeonDisabledSkill dungeonDisabledSkill = new DungeonDisabledSkill();
                        dungeonDisabledSkill.skill = entry.getKey();
                        dungeonDisabledSkill.unit = unitType;
                        candidates.add(dungeonDisabledSkill);
                    }
                }
            }
        }
        // Unordered removal lets removeIndex move the last candidate into the freed slot, so i is
        // stepped back to test that candidate.
        candidates.ordered = false;
        final List<DungeonDisabledSkill> disabledSkills = dungeonBoard.getItems();
        final int size = disabledSkills.size();
        for (int i = 0; i < candidates.size; ++i) {
            final DungeonDisabledSkill candidate = candidates.get(i);
            for (int j = 0; j < size; ++j) {
                final DungeonDisabledSkill disabled = disabledSkills.get(j);
                if (disabled.unit == candidate.unit && disabled.skill == candidate.skill) {
                    candidates.removeIndex(i);
                    --i;
                    break;
                }
            }
        }
        // Sorting by unit and then by rarity makes the seeded pick depend only on which candidates
        // exist, not on the order in which they were gathered or removed.
        candidates.sort(new Comparator<DungeonDisabledSkill>() {
            @Override
            public final int compare(final DungeonDisabledSkill first, final DungeonDisabledSkill second) {
                final int compareTo = first.unit.compareTo(second.unit);
                return (compareTo == 0) ? first.skill.compareTo(second.skill) : compareTo;
            }
        });
        final int size2 = candidates.size;
        DungeonDisabledSkill value;
        if (size2 == 0) {
            value = null;
        } else {
            value = candidates.get(random.nextInt(size2));
            value.source = source;
            dungeonBoard.addItem(value);
        }
        return value;
    }

    /**
     * Shuffles a copy of the well effects with the seeded Random and stores it back; the callers
     * clear identification.
     */
    private static void shuffleWells(final DungeonInstance dungeonBoard, final Random random) {
        final List<RoomEffectType> list = new ArrayList<>(dungeonBoard.getWellEffects());
        Collections.shuffle(list, random);
        dungeonBoard.setWellEffects(list);
    }

    /**
     * Raises or sets the 4-bit counter at shift n for one living hero. b true adds one, capped at
     * 15; b false sets the counter to 1. Bits 0x31 with shift 4 and b true take blind from 3 to 4,
     * giving 0x41.
     */
    private static void applyDebuffToUnit(final Player playerProfile, final DungeonInstance dungeonBoard,
            final int n, final boolean b, final UnitType unitType) {
        final BattleMode mode = dungeonBoard.getMode();
        final Hero hero = playerProfile.getHero(unitType);
        if (hero != null && hero.getStatMin(mode) != 0) {
            final int bits = dungeonBoard.getDebuffBits(unitType);
            final int level = getUnitDebuffLevel(unitType, dungeonBoard, n);
            dungeonBoard.setDebuffBits(unitType, ((b ? Math.min(level + 1, 15) : 1) & 0xF) << n | ~(15 << n) & bits);
        }
    }

    /**
     * Raises counter n by one for every lineup unit; applyDebuffToUnit skips units that have no
     * hero or have 0 HP.
     */
    private static void applyDebuffToAll(final Player playerProfile, final DungeonInstance dungeonBoard,
            final int n, final boolean b) {
        for (final UnitType unitType : getLineupUnits(playerProfile, dungeonBoard.getMode(),
                dungeonBoard.getBossType())) {
            applyDebuffToUnit(playerProfile, dungeonBoard, n, true, unitType);
        }
    }

    public static int getUnitDebuffLevelForUnit(final BattleUnit gameUnit, final DungeonInstance dungeonBoard,
            final int n) {
        return getUnitDebuffLevel(gameUnit.getUnitType(), dungeonBoard, n);
    }

    // Each timed debuff is a 4-bit counter packed into the unit's debuff bits at the given shift.
    private static int getUnitDebuffLevel(final UnitType unitType, final DungeonInstance dungeonBoard, final int n) {
        // Shift 0 is stun, 4 blind, 8 silence, 12 poisoned water, 16 healing curse and 20 lava.
        // Bits 0x4102 give stun 2, silence 1 and poison 4.
        return dungeonBoard.getDebuffBits(unitType) >> n & 0xF;
    }

    // Cell bytes hold the cell type in the low 4 bits and two flags in bits 4 and 5.
    public static DungeonTileType tileFromByte(final byte b) {
        // The low nibble indexes DungeonTileType.getValues(), so the order of the enum constants
        // is part of the stored format.
        return DungeonTileType.getValues()[b & 0xF];
    }

    public static boolean isFlagA(final byte b) {
        return (b & 0x10) != 0;
    }

    public static boolean isFlagB(final byte b) {
        return (b & 0x20) != 0;
    }

    /**
     * Sets or clears one flag bit and leaves the tile type and the other flag untouched: 0x03 with
     * flag A on becomes 0x13.
     */
    public static byte withFlagA(final byte b, final boolean b2) {
        return (byte) (b2 ? (b | 0x10) : (b & ~0x10));
    }

    public static byte withFlagB(final byte b, final boolean b2) {
        return (byte) (b2 ? (b | 0x20) : (b & ~0x20));
    }

    /**
     * Picks out the three dungeon guild perks, in the enum's order.
     */
    public static List<GuildPerk> getDungeonGuildPerks() {
        final List<GuildPerk> list = new ArrayList<>();
        for (final GuildPerk guildPerkType : GuildPerk.getCachedValues()) {
            switch (guildPerkType) {
                case DUNGEON_EXTRA_TORCHES:
                case DUNGEON_TRAP_DISARM_BONUS:
                case BONUS_BLACKSMITH_CHARGES: {
                    list.add(guildPerkType);
                    break;
                }
                default:
                    break;
            }
        }
        return list;
    }

    /**
     * Out-of-range numbers, whether negative or 22 and up, all get the color at index 22.
     */
    public static Color getCellColor(final int n) {
        final int index = n < 0 || n >= 22 ? 22 : n;
        return CELL_COLORS[index];
    }

    /**
     * A boss unit is open when some quest has it as boss and its non-boss variant is available in
     * the content.
     */
    public static boolean isUnlockedBossDungeon(final UnitType unitType) {
        boolean unlocked = false;
        if (getBossDungeonIndex(unitType) != -1) {
            final UnitType baseUnit = UnitStats.getNonBossVariant(unitType);
            if (baseUnit != null) {
                unlocked = ContentHelper.getContentStats().isHeroAvailable(baseUnit);
            }
        }
        return unlocked;
    }

    /**
     * Needs a quest for the boss that the profile has completed at least once.
     */
    public static boolean hasCompletedBossQuest(final Player playerProfile, final UnitType unitType) {
        final int bossDungeonIndex = getBossDungeonIndex(unitType);
        return bossDungeonIndex != -1 && playerProfile.getQuestCompletions(bossDungeonIndex) > 0;
    }

    /**
     * Scans every quest id for one whose boss enum data equals the unit, and caches the id found
     * or -1.
     */
    public static int getBossDungeonIndex(final UnitType unitType) {
        Integer value = bossDungeonIndexCache.get(unitType);
        if (value == null) {
            value = -1;
            for (final int questId : QuestStats.getAllQuestIds()) {
                if (QuestStats.getEnumData(questId, "boss", UnitType.class) == unitType) {
                    value = questId;
                    break;
                }
            }
            bossDungeonIndexCache.put(unitType, value);
        }
        return value;
    }

    public static int getBossRequiredLevel(final UnitType unitType) {
        return DungeonStats.getBossLevelRequirement(unitType, ModeDifficulty.ONE);
    }

    /**
     * The lowest level requirement at difficulty ONE among all boss units, for the boss mode only;
     * other modes need 0.
     */
    public static int getMinBossLevel(final BattleMode gameMode) {
        int n = 0;
        if (gameMode == BattleMode.DUNGEON_BOSS) {
            n = Integer.MAX_VALUE;
            for (final UnitType unitType : UnitType.getValues()) {
                if (UnitStats.isBoss(unitType)) {
                    n = Math.min(DungeonStats.getBossLevelRequirement(unitType, ModeDifficulty.ONE), n);
                }
            }
        }
        return n;
    }

    public static int getModeMaxFloors(final BattleMode gameMode) {
        return DungeonStats.getDefaultFloors(gameMode);
    }

    public static boolean isModeAvailable(final Player playerProfile, final BattleMode gameMode) {
        return getEndlessDepth(playerProfile) >= getMinBossLevel(gameMode);
    }

    public static boolean isBossDungeonUnlocked(final Player playerProfile, final UnitType unitType) {
        return getEndlessDepth(playerProfile) >= getBossRequiredLevel(unitType);
    }

    public static int getBossUnlockDepth(final UnitType unitType, final ModeDifficulty modeDifficulty) {
        return DungeonStats.getBossLevelRequirement(unitType, modeDifficulty);
    }

    public static int getBossFloorCount(final UnitType unitType, final ModeDifficulty modeDifficulty) {
        return DungeonStats.getBossFloors(unitType, modeDifficulty);
    }

    /**
     * A mode is open only when it is unlocked, endless access is held and the endless depth is
     * enough. The boss mode also needs one open boss dungeon, and the epic mode needs a hero of
     * orange rarity or better.
     */
    public static boolean isModeLocked(final Player playerProfile, final BattleMode gameMode) {
        boolean locked = true;
        if (isModeUnlocked(playerProfile, gameMode) && hasEndlessDungeonAccess(playerProfile)
                && isModeAvailable(playerProfile, gameMode)) {
            if (gameMode == BattleMode.DUNGEON_BOSS) {
                if (hasUnlockedBossDungeon(playerProfile)) {
                    locked = false;
                }
            } else if (gameMode == BattleMode.DUNGEON_EPIC) {
                if (hasOrangeHero(playerProfile)) {
                    locked = false;
                }
            } else {
                locked = false;
            }
        }
        return locked;
    }

    public static boolean hasUnlockedBossDungeon(final Player profile) {
        boolean b = false;
        for (final UnitType type : UnitType.getValues()) {
            if (UnitStats.isBoss(type) && !isBossDungeonLocked(profile, type)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * True when any owned hero is at ORANGE rarity or above, by enum order.
     */
    public static boolean hasOrangeHero(final Player playerProfile) {
        boolean b = false;
        for (final Hero hero : playerProfile.getHeroes()) {
            b = hero.getRarity().ordinal() >= RarityTier.ORANGE.ordinal() ? true : b;
        }
        return b;
    }

    /**
     * Locked when any one of the mode unlock, endless access, boss quest or depth requirements is
     * not met.
     */
    public static boolean isBossDungeonLocked(final Player playerProfile, final UnitType unitType) {
        return !isModeUnlocked(playerProfile, BattleMode.DUNGEON_BOSS) || !hasEndlessDungeonAccess(playerProfile)
                || !hasCompletedBossQuest(playerProfile, unitType) || !isBossDungeonUnlocked(playerProfile, unitType);
    }

    public static CharSequence getBossDisplayName(final UnitType unitType) {
        return QuestManager.getQuestTitle(getBossDungeonIndex(unitType));
    }

    /**
     * Boss runs finish at the boss's floor count for the difficulty, and epic runs at the max
     * floor. Endless runs never finish.
     */
    public static boolean isDungeonComplete(final DungeonInstance dungeonBoard) {
        boolean complete = true;
        if (dungeonBoard.getMode() == BattleMode.DUNGEON_BOSS) {
            if (dungeonBoard.getDepth() < DungeonStats.getBossFloors(dungeonBoard.getBossType(),
                    dungeonBoard.getDifficulty())) {
                complete = false;
            }
        } else if (dungeonBoard.getMode() == BattleMode.DUNGEON_EPIC) {
            if (dungeonBoard.getDepth() < DungeonStats.getMaxFloor()) {
                complete = false;
            }
        } else {
            complete = false;
        }
        return complete;
    }

    /**
     * b picks the disabled variant of the mode's entrance portal object.
     */
    public static com.prirevik.voxelgo.game.objects.DungeonObjectType getEntranceType(final BattleMode gameMode, final boolean b) {
        switch (gameMode) {
            case DUNGEON_BOSS: {
                return b ? com.prirevik.voxelgo.game.objects.DungeonObjectType.BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED
                        : com.prirevik.voxelgo.game.objects.DungeonObjectType.BOSS_DUNGEON_PORTAL_ENTRANCE;
            }
            case DUNGEON_EPIC: {
                return b ? com.prirevik.voxelgo.game.objects.DungeonObjectType.EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED
                        : com.prirevik.voxelgo.game.objects.DungeonObjectType.EPIC_DUNGEON_PORTAL_ENTRANCE;
            }
            default: {
                return b ? com.prirevik.voxelgo.game.objects.DungeonObjectType.DUNGEON_PORTAL_ENTRANCE_DISABLED : com.prirevik.voxelgo.game.objects.DungeonObjectType.DUNGEON_PORTAL_ENTRANCE;
            }
        }
    }

    public static com.prirevik.voxelgo.game.objects.DungeonObjectType getExitType(final BattleMode gameMode) {
        switch (gameMode) {
            case DUNGEON_BOSS: {
                return com.prirevik.voxelgo.game.objects.DungeonObjectType.BOSS_DUNGEON_PORTAL_EXIT;
            }
            case DUNGEON_EPIC: {
                return com.prirevik.voxelgo.game.objects.DungeonObjectType.EPIC_DUNGEON_PORTAL_EXIT;
            }
            default: {
                return com.prirevik.voxelgo.game.objects.DungeonObjectType.DUNGEON_PORTAL_EXIT;
            }
        }
    }

    public static com.prirevik.voxelgo.game.objects.DungeonObjectType getShrineType(final BattleMode gameMode) {
        switch (gameMode) {
            default: {
                return com.prirevik.voxelgo.game.objects.DungeonObjectType.DUNGEON_SHRINE;
            }
        }
    }

    public static com.prirevik.voxelgo.game.objects.DungeonObjectType getWellType(final BattleMode gameMode) {
        switch (gameMode) {
            default: {
                return com.prirevik.voxelgo.game.objects.DungeonObjectType.DUNGEON_WELL;
            }
        }
    }

    public static com.prirevik.voxelgo.game.objects.DungeonObjectType getBlacksmithForgeType() {
        return com.prirevik.voxelgo.game.objects.DungeonObjectType.EPIC_DUNGEON_BLACKSMITH_FORGE;
    }

    /**
     * True for an endless battle whose enemy lineup, rebuilt from its seed, holds the current hype
     * unit.
     */
    public static boolean isTargetBattle(final Player profile, final DungeonInstance board,
            final DungeonEntityView object) {
        if (board.getMode() != BattleMode.DUNGEON_ENDLESS || object.getType() != DungeonObjectType.BATTLE) {
            return false;
        }
        final UnitType targetType = DungeonStats.getEndlessHypeUnit();
        if (targetType == null || targetType == UnitType.DEFAULT) {
            return false;
        }
        final Iterator<? extends Hero> iterator = DungeonStats.createEnemyLineup(profile, board, object,
                object.getExpiry()).units.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUnitType() == targetType) {
                return true;
            }
        }
        return false;
    }

    /**
     * The forge price for the next blacksmith charge purchase, tiered by the buy_blacksmithCharges
     * counter.
     */
    public static int getBlacksmithChargeCount(final Player playerProfile) {
        return DungeonStats.getForgeCost(playerProfile.getStringCounter("buy_blacksmithCharges"));
    }

    /**
     * Activates the forge under the player once: grants charges with the guild bonus and starts
     * the blacksmith timer. An already activated forge does nothing.
     */
    public static void activateBlacksmith(final Player playerProfile, final Guild guild,
            final DungeonInstance dungeonBoard) throws ClientErrorException {
        final DungeonEntityView forge = dungeonBoard.findEntityAt(dungeonBoard.getPlayerX(), dungeonBoard.getPlayerY(),
                DungeonObjectType.BLACKSMITH_FORGE);
        if (forge == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (!forge.isActivated()) {
            ResourceHelper.earnResource(playerProfile, ResourceType.CHARGES,
                    DungeonStats.getForgeChargesWithBonus(playerProfile, guild), true, new String[] { "activated blacksmith" });
            playerProfile.setTimestamp(TimestampKey.DUNGEON_BLACKSMITH_END,
                    TimeUtil.serverNow() + DungeonStats.getForgeTime());
            forge.markActivated(true);
        }
    }

    public static long getBlacksmithEnd(final Player playerProfile) {
        return playerProfile.getTimestamp(TimestampKey.DUNGEON_BLACKSMITH_END);
    }

    public static boolean isNonEpicMode(final BattleMode gameMode) {
        switch (gameMode) {
            case DUNGEON_EPIC: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    /**
     * Stores getNextRestTime minus the current server time, the time left until the next rest
     * tick, in the activity start timestamp.
     */
    public static void syncActivityStart(final Player playerProfile) {
        final long n = getNextRestTime(playerProfile) - TimeUtil.serverNow();
        playerProfile.setTimestamp(TimestampKey.DUNGEON_ACTIVITY_START, n);
    }

    /**
     * Spends one rest action and returns the bonus drops that the rest multiplier adds on top of
     * list, then moves the multiplier index on.
     */
    public static List<RewardDrop> applyDungeonActionRewards(final Player playerProfile,
            final List<RewardDrop> list, final BattleMode gameMode, final ModeDifficulty modeDifficulty) {
        double n2 = 0.0;
        final long restDuration = DungeonRestStats.getInterval(playerProfile.getResource(ResourceType.DUNGEON_REST));
        // The fraction of the current interval already elapsed. With an interval of 600000 and
        // 150000 left until timer plus interval, this gives 1 - 0.25 = 0.75. It is carried over
        // only while actions are below the interval count.
        final double n = 1.0 - Math.max(0.0,
                (double) (playerProfile.getResourceTimer(ResourceType.DUNGEON_REST) + restDuration - TimeUtil.serverNow())
                        / restDuration);
        final int actions = (int) playerProfile.getResource(ResourceType.DUNGEON_REST);
        if (actions < DungeonRestStats.getIntervalCount()) {
            n2 = n;
        }
        ResourceHelper.burnResource(playerProfile, ResourceType.DUNGEON_REST, 1,
                new String[] { "dungeon action" });
        PortalLordsHelper.recordTaskForTargets(playerProfile, FactionEventTaskType.FAVOR_IN_DUNGEON, gameMode.name(),
                modeDifficulty.name(), 1);
        // The timer is rewound so that the carried fraction counts against the interval for one
        // action fewer.
        final long previousDuration = DungeonRestStats.getInterval(Math.max(actions - 1, 0));
        playerProfile.setResourceTimer(ResourceType.DUNGEON_REST,
                TimeUtil.serverNow() - Math.round(previousDuration * n2));
        playerProfile.setTimestamp(TimestampKey.DUNGEON_ACTIVITY_START, previousDuration - Math.round(n2 * previousDuration));
        final int multiplier = DungeonRestStats.getMultiplier(getRestIndex(playerProfile));
        final List<RewardDrop> bonusDrops = new ArrayList<>();
        for (final RewardDrop rewardDrop : list) {
            // Each bonus is the quantity times the multiplier minus the base quantity, so 10 at x3
            // gives 20.
            final RewardDrop bonus = AdNetwork.copy(rewardDrop);
            bonus.quantity *= multiplier;
            bonus.quantity -= rewardDrop.quantity;
            bonusDrops.add(bonus);
        }
        // The index wraps to 0 after the last multiplier.
        final int nextIndex = getRestIndex(playerProfile) + 1;
        final int restIndex = nextIndex >= DungeonRestStats.getMultiplierCount() ? 0 : nextIndex;
        playerProfile.setAccountFlagValue(AccountFlag.DUNGEON_REST_INDEX, restIndex);
        return bonusDrops;
    }

    public static int getRestRewardAmount(final Player playerProfile) {
        return DungeonRestStats.getMultiplier(getRestIndex(playerProfile));
    }

    private static int getRestIndex(final Player playerProfile) {
        return playerProfile.getAccountFlagValue(AccountFlag.DUNGEON_REST_INDEX);
    }

    /**
     * When the next rest action becomes available: the interval for the current count added to the
     * timer, or -1 once the count reaches the interval count.
     */
    public static long getNextRestTime(final Player playerProfile) {
        final int unspentActions = (int) playerProfile.getResource(ResourceType.DUNGEON_REST);
        return (unspentActions >= DungeonRestStats.getIntervalCount()) ? -1L
                : (DungeonRestStats.getInterval(unspentActions)
                        + playerProfile.getResourceTimer(ResourceType.DUNGEON_REST));
    }

    /**
     * An enchanted torch in use gives the extra torches of the first round.
     */
    public static boolean hasExtraTorchBonus(final Player playerProfile) {
        return playerProfile.getTimestamp(TimestampKey.ENCHANTED_TORCH_END) > TimeUtil.serverNow();
    }

    /**
     * The light it costs to go from the dungeon's floor to the next one.
     */
    public static int getEntryCost(final DungeonInstance dungeonBoard) {
        return DungeonStats.getLightCostToSkip(dungeonBoard.getMode(), dungeonBoard.getDepth());
    }

    /**
     * The epic dungeon is open to the current player.
     */
    public static boolean isEpicUnlocked(final DungeonInstance dungeonBoard) {
        return isModeUnlocked(SupportUtils.game.getUser(), BattleMode.DUNGEON_EPIC);
    }

    /**
     * Boss dungeons carry a details page (the boss and its floors).
     */
    public static boolean hasDetailsButton(final DungeonInstance dungeonBoard) {
        return dungeonBoard.getMode() == BattleMode.DUNGEON_BOSS;
    }

    /**
     * The checks startDungeon's payment needs, made before the dungeon is requested: the mode is
     * unlocked and the boss or epic keys it charges are owned.
     */
    public static void validateStart(final Player playerProfile, final BattleMode gameMode,
            final UnitType unitType, final ModeDifficulty modeDifficulty) throws ClientErrorException {
        if (!isModeUnlocked(playerProfile, gameMode)) {
            throw new ClientErrorException(ActionError.GAME_MODE_LOCKED);
        }
        if (gameMode == BattleMode.DUNGEON_BOSS) {
            if (playerProfile.getResource(ResourceType.DUNGEON_BOSS_KEY) < DungeonStats.getBossKeyCost(unitType, modeDifficulty)) {
                throw new ClientErrorException(ActionError.NOT_ENOUGH_KEYS);
            }
        } else if (gameMode == BattleMode.DUNGEON_EPIC) {
            if (playerProfile.getResource(ResourceType.DUNGEON_EPIC_KEY) < DungeonStats.getForgeKeyCost(modeDifficulty)) {
                throw new ClientErrorException(ActionError.NOT_ENOUGH_KEYS);
            }
        }
    }

    /**
     * Raids the dungeon's current floor: its torch and raid ticket costs are paid and the floor
     * counts as completed.
     */
    public static void raidFloor(final Player playerProfile, final Guild guild, final DungeonState dungeon)
            throws ClientErrorException {
        // The state is expected to be a DungeonInstance. Both balances are checked before either
        // is spent, so a refusal costs nothing.
        final DungeonInstance dungeonBoard = (DungeonInstance) dungeon;
        final BattleMode gameMode = dungeonBoard.getMode();
        final int torchCost = DungeonStats.getRaidFloorTorchCost(gameMode);
        final int ticketCost = DungeonStats.getRaidFloorTicketCost(gameMode, guild, playerProfile);
        if (playerProfile.getResource(ResourceType.TORCHES) < torchCost) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_TORCHES);
        }
        if (playerProfile.getResource(ResourceType.RAID_TICKETS) < ticketCost) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_RAID_TICKETS);
        }
        ResourceHelper.burnResource(playerProfile, ResourceType.TORCHES, torchCost,
                new String[] { "dungeon raid floor", gameMode.name(), Integer.toString(dungeonBoard.getDepth()) });
        ResourceHelper.burnResource(playerProfile, ResourceType.RAID_TICKETS, ticketCost,
                new String[] { "dungeon raid floor", gameMode.name(), Integer.toString(dungeonBoard.getDepth()) });
        dungeonBoard.markCompleted(true);
    }

    /**
     * Active while the lockpick's remaining item time lies after the current server time;
     * getDisarmChance then makes every disarm certain.
     */
    public static boolean isLockpickActive(final Player playerProfile) {
        return ItemUsage.getRemainingItemTime(playerProfile, LootItemKind.ENCHANTED_LOCKPICK,
                EventBonusManager.instance) > TimeUtil.serverNow();
    }

    /**
     * One removable debuff gathered by the BLESS well; skill is set only for DISABLED_SKILL
     * entries.
     */
    public static final class DebuffEntry {
        public DebuffType type;
        public UnitType unit;
        public DungeonDisabledSkill skill;
    }

    public enum DebuffType {
        DISABLED_SKILL,
        ENERGY_DRAIN,
        CRIPPLING_CURSE
    }

    /**
     * One status row for display. amount is the count as given, and title, description and tooltip
     * are already formatted.
     */
    public static class DungeonStatusDisplay implements Serializable {
        private static final long serialVersionUID = 1L;
        public DungeonStatus status;
        public int amount;
        public String title;
        public String description;
        public String tooltip;
    }

    public static final class ChestResult {
        public List<RewardDrop> drops;
        public ChestOutcomeType outcomeType = ChestOutcomeType.NORMAL;
    }

    public static final class TrapResult {
        public CombatEffectType effect;
        public List<RewardDrop> drops;
        public boolean crit;
        public ChestOutcomeType outcomeType = ChestOutcomeType.NORMAL;
    }

    public enum ChestOutcomeType {
        NORMAL,
        GOOD,
        GREAT
    }

    /**
     * A path step between two grid positions. Its cost is the light to leave the first tile plus
     * the light to enter the second, fixed when the step is built.
     */
    public static final class DungeonPathConnection implements Connection<GridPosition> {
        private GridPosition fromNode;
        private GridPosition toNode;
        private float cost;

        @Override
        public final GridPosition getFromNode() {
            return fromNode;
        }

        @Override
        public final GridPosition getToNode() {
            return toNode;
        }

        public DungeonPathConnection(final GridPosition fromNode, final GridPosition toNode, final DungeonInstance board) {
            this.fromNode = fromNode;
            this.toNode = toNode;
            this.cost = getExitCost(board.getMode(), board.getTile(fromNode.x, fromNode.y))
                    + getEnterCost(board.getMode(), board.getTile(toNode.x, toNode.y));
        }

        @Override
        public final float getCost() {
            return cost;
        }

        /**
         * Equality and hashing use both endpoints and ignore cost, so two connections between the
         * same pair of cells are equal.
         */
        @Override
        public final boolean equals(final Object o) {
            boolean equal = true;
            if (o != this) {
                if (o instanceof DungeonPathConnection) {
                    final DungeonPathConnection other = (DungeonPathConnection) o;
                    if (!other.fromNode.equals(fromNode) || !other.toNode.equals(toNode)) {
                        equal = false;
                    }
                } else {
                    equal = false;
                }
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            return fromNode.hashCode() * 31 + toNode.hashCode();
        }

        @Override
        public final String toString() {
            return fromNode + " -> " + toNode;
        }
    }
}
