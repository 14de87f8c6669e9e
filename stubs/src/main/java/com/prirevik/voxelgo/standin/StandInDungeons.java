/*
 * Stand-in for the game server's dungeons: each player's run in each dungeon type (the three of
 * DungeonStats: endless, boss, epic), told as AllDungeonInfo1 for GET_ALL_DUNGEONS. GET_DUNGEON
 * answers with the player's floor in the mode asked for (DungeonFloorInfo1), as it is kept; with
 * none (a new run, a reset, the exit portal taken) it takes the player one floor deeper (at the
 * difficulty and boss asked for). A floor is the plainest one: a row of seven rooms joined by
 * hallways across the middle of a 13 x 3 grid of walls, one room of each kind that the dungeon's
 * tables roll: the entrance, a battle, a chest, a trap (its effect the floor's, in its subtype, as
 * DungeonHelper.rollTrapEffect reads an active floor's), a shrine, a well (the floor's one well
 * effect, MAJOR_HEAL) and the exit (in the boss dungeon the boss's battle). While the player's DUNGEON_ENDLESS act is
 * under way, the endless run's first floor is the act's (DungeonFloorInfo.activeFlag, DungeonInstance.isActive): its
 * rooms on the cells that EndlessDungeonTutorial names (tutorialFloor). The floor is kept: a
 * DungeonAttack1 (the floor's battle, which the client reports without waiting for a reply; its
 * party's health is kept on the record's heroes, as DungeonReviveScreen reads it) is applied by DungeonHelper.completeBattle
 * to the battle of the player's room (else the floor's next battle not yet won) over the floor and the record: a win
 * disables it, a loss sends the party back to its last portal or shrine, and the report's kills and rounds (its waves)
 * count into the floor's log (the history's) and its points into the contests; a won boss
 * battle counts among the run's bosses defeated. The walk's commands
 * (DUNGEON_MOVE, DUNGEON_BACKTRACK, DUNGEON_SET_TARGET, DUNGEON_USE_OBJECT, DUNGEON_IDENTIFY_WELL,
 * DUNGEON_REVIVE_ALL) and a chest's VerifyDungeonChestRewards1 are applied by DungeonHelper to the
 * client's DungeonInstance over the kept floor, then kept in the floor (the party's cell, the
 * objects used, the shrine and well stacks, the revives used, the floor's log; a revive moves the revive act to its
 * step 5, as CommandDispatcher does); the exit portal ends the floor, whose
 * log joins the run's history (DUNGEON_GET_HISTORY's DungeonHistory1: the floors' logs, the
 * current floor's last).
 * The torches bought (BUY_TORCHES) and the day's resets (RESET_DUNGEON, within the day's resets
 * left; the debug screen's DEBUG_COMMAND resetDungeon at any count) are applied to the player's record as CommandDispatcher applies them (DungeonHelper's
 * buyTorches and resetDungeon on the client's PlayerData over the record, as StandInHeroes does),
 * so the next resync carries the torches, the diamonds and the reset count; a reset ends the run
 * (depth 0, as SkipResultCallback shows it). A command the rules refuse is logged and changes
 * nothing; the client refused it too.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.helpshift.EventSnapshot;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStepMessage;
import com.prirevik.voxelgo.network.messages.TutorialActMessage;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.BossProgress;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DungeonAttack;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.DungeonHistory;
import com.prirevik.voxelgo.network.messages.DungeonStatusData;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.VerifyDungeonChestRewards;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.DungeonObjectData;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonTileType;
import com.prirevik.voxelgo.network.messages.UnitType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

final class StandInDungeons {
    private static final Log LOG = LogFactory.getLog(StandInDungeons.class);
    /** The dungeon types, in DungeonStats' order. */
    static final BattleMode[] TYPES = { BattleMode.DUNGEON_ENDLESS, BattleMode.DUNGEON_BOSS, BattleMode.DUNGEON_EPIC };
    static final int WIDTH = 13;
    static final int HEIGHT = 3;
    /** A torch's light, DungeonStats' own LIGHT_PER_TORCH. */
    static final int LIGHT_PER_TORCH = 120;
    /** The run's commands that the client applies itself (CommandDispatcher) and sends. */
    static final Set<Command> COMMANDS = EnumSet.of(Command.BUY_TORCHES, Command.RESET_DUNGEON, Command.DUNGEON_MOVE,
            Command.DUNGEON_BACKTRACK, Command.DUNGEON_SET_TARGET, Command.DUNGEON_USE_OBJECT, Command.DUNGEON_IDENTIFY_WELL,
            Command.DUNGEON_REVIVE_ALL, Command.DUNGEON_GET_HISTORY);

    /** Per player, its run in each dungeon type. */
    private final Map<Long, Map<BattleMode, DungeonInfo>> runs = new ConcurrentHashMap<>();
    /** Per player, the floor it is on in each dungeon type. */
    private final Map<Long, Map<BattleMode, DungeonFloorInfo>> floors = new ConcurrentHashMap<>();
    /** Per player, the logs of the floors left in each dungeon type's run. */
    private final Map<Long, Map<BattleMode, List<DungeonFloorLogData>>> histories = new ConcurrentHashMap<>();

    private Map<BattleMode, DungeonInfo> runsOf(final StandInPlayer player) {
        return this.runs.computeIfAbsent(player.getId(), key -> {
            Map<BattleMode, DungeonInfo> modes = new EnumMap<>(BattleMode.class);
            for (BattleMode mode : TYPES) {
                DungeonInfo info = new DungeonInfo();
                info.gameMode = mode;
                modes.put(mode, info);
            }
            return modes;
        });
    }

    synchronized AllDungeonInfo allFor(final StandInPlayer player) {
        AllDungeonInfo all = new AllDungeonInfo();
        all.dungeons.addAll(runsOf(player).values());
        return all;
    }

    /**
     * The player's next floor in the mode that GET_DUNGEON names (MODE), or null for a mode that is
     * no dungeon. The difficulty is the star level asked for (LEVEL, 0 none), the boss the hero
     * type the request carries.
     */
    synchronized DungeonFloorInfo nextFloor(final StandInPlayer player, final ActionMessage request, final long now) {
        BattleMode mode = enumOf(BattleMode.class, request.extra.get(ClientEventParam.MODE));
        String level = request.extra.get(ClientEventParam.LEVEL);
        int difficulty = level == null ? 0 : Integer.parseInt(level);
        UnitType boss = request.heroType;
        DungeonInfo run = mode == null ? null : runsOf(player).get(mode);
        if (run == null) {
            return null;
        }
        DungeonFloorInfo kept = floorOf(player, mode);
        if (kept != null) {
            return kept;
        }
        run.depth++;
        run.floorGenTime = now;
        run.modeDifficulty = difficulty;
        run.bossType = boss;
        DungeonFloorInfo floor = new DungeonFloorInfo();
        floor.battleMode = mode;
        floor.bossType = boss;
        floor.difficulty = difficulty;
        floor.seed = now;
        floor.depth = run.depth;
        // The act's floor (DungeonInstance.isActive, the tables' IsTutorialFloor): the run's first floor while the
        // player's DUNGEON_ENDLESS act is under way; a floor not active ends the act (EndlessDungeonTutorial.checkTutorialProgress).
        floor.activeFlag = mode == BattleMode.DUNGEON_ENDLESS && run.depth == 1 && tutorialUnderWay(playerData(player));
        floor.width = WIDTH;
        floor.height = HEIGHT;
        floor.tiles = new byte[WIDTH * HEIGHT];
        int row = HEIGHT / 2 * WIDTH;
        for (int x = 0; x < WIDTH; x++) {
            floor.tiles[row + x] = (byte) (x % 2 == 0 ? DungeonTileType.ROOM : DungeonTileType.HALLWAY).ordinal();
        }
        floor.startIndex = row;
        floor.exitIndex = row + WIDTH - 1;
        // The party's last portal or shrine (DungeonHelper's checkpoint, where a lost battle sends it back): the entrance.
        floor.bossIndex = floor.startIndex;
        DungeonObjectType[] rooms = { DungeonObjectType.ENTRANCE_PORTAL, DungeonObjectType.BATTLE, DungeonObjectType.CHEST,
                DungeonObjectType.TRAP, DungeonObjectType.SHRINE, DungeonObjectType.WELL,
                mode == BattleMode.DUNGEON_BOSS ? DungeonObjectType.BOSS_BATTLE : DungeonObjectType.EXIT_PORTAL };
        for (int room = 0; room < rooms.length; room++) {
            floor.objects.add(object(rooms[room], row + 2 * room, now));
        }
        floor.status.counterTypes.add(RoomEffectType.MAJOR_HEAL);
        floor.status.stamina = LIGHT_PER_TORCH;
        floor.status.difficultyLevel = difficulty;
        floor.floorLog.floorNumber = run.depth;
        floor.floorLog.totalChests = 1;
        if (floor.activeFlag) {
            tutorialFloor(floor, now);
        }
        floor.createdAt = now;
        // The entrance room is explored and seen from, as a move into a room leaves it.
        floor.tiles[floor.startIndex] = DungeonHelper.withFlagB(floor.tiles[floor.startIndex], true);
        DungeonHelper.refreshVisibility(new DungeonInstance(floor), playerData(player), null);
        this.floors.computeIfAbsent(player.getId(), key -> new EnumMap<>(BattleMode.class)).put(mode, floor);
        return floor;
    }

    /** Whether the player's DUNGEON_ENDLESS act is begun (past its step 0) and not done, by the client's TutorialManager. */
    static boolean tutorialUnderWay(final PlayerData data) {
        final TutorialProgress act = data.getTutorialProgress(TutorialType.DUNGEON_ENDLESS);
        return act != null && act.getStep() > 0 && !TutorialManager.isTypeComplete(data, TutorialType.DUNGEON_ENDLESS);
    }

    /**
     * Lays out the act's floor as EndlessDungeonTutorial walks it: the entrance at (0, 2) (the act's starting room), its
     * firstRoom (2, 2) with the well, its secondRoom (2, 4) with the chest, its thirdRoom (5, 4) with the trap, the
     * trapped chest and the shrine (steps 23 to 30), and its exitRoom (5, 0) with the exit portal, joined by hallways;
     * the battle stands in the hallway at (4, 4) (its step 20), as step 23 walks from secondRoom to thirdRoom (and
     * checkTutorialProgress sends a party at (2, 4) back to step 23). The traps' outcomes are the floor's (subtype 0,
     * NONE), as an active floor's.
     */
    private static void tutorialFloor(final DungeonFloorInfo floor, final long now) {
        floor.width = 6;
        floor.height = 5;
        floor.tiles = new byte[floor.width * floor.height];
        final int[][] rooms = { { 0, 2 }, { 2, 2 }, { 2, 4 }, { 5, 4 }, { 5, 0 } };
        final int[][] hallways = { { 1, 2 }, { 2, 3 }, { 3, 4 }, { 4, 4 }, { 5, 3 }, { 5, 2 }, { 5, 1 } };
        for (int[] room : rooms) {
            floor.tiles[GridPosition.indexOf(room[0], room[1], floor.width)] = (byte) DungeonTileType.ROOM.ordinal();
        }
        for (int[] hallway : hallways) {
            floor.tiles[GridPosition.indexOf(hallway[0], hallway[1], floor.width)] = (byte) DungeonTileType.HALLWAY.ordinal();
        }
        floor.startIndex = GridPosition.indexOf(0, 2, floor.width);
        floor.exitIndex = floor.startIndex;
        floor.bossIndex = floor.startIndex;
        final DungeonObjectType[] types = { DungeonObjectType.ENTRANCE_PORTAL, DungeonObjectType.WELL, DungeonObjectType.CHEST,
                DungeonObjectType.BATTLE, DungeonObjectType.TRAP, DungeonObjectType.TRAP_CHEST, DungeonObjectType.SHRINE, DungeonObjectType.EXIT_PORTAL };
        final int[][] cells = { { 0, 2 }, { 2, 2 }, { 2, 4 }, { 4, 4 }, { 5, 4 }, { 5, 4 }, { 5, 4 }, { 5, 0 } };
        floor.objects.clear();
        for (int i = 0; i < types.length; i++) {
            floor.objects.add(object(types[i], GridPosition.indexOf(cells[i][0], cells[i][1], floor.width), now + i));
        }
        floor.floorLog.totalChests = 2;
    }

    /**
     * Keeps the floor battle's result, as DungeonHelper.completeBattle counts it: a win disables the floor's next battle
     * not yet won (a boss battle also counts among the run's bosses defeated). Returns the battle won, or null when the
     * attack won nothing (a loss or a retreat, which send the party back, or no battle left on the player's floor).
     */
    synchronized DungeonObjectData attack(final StandInPlayer player, final DungeonAttack attack) {
        Map<BattleMode, DungeonFloorInfo> own = this.floors.get(player.getId());
        DungeonFloorInfo floor = own == null ? null : own.get(attack.dungeonType);
        LOG.info("Player " + player.getId() + " " + attack.base.outcome + " " + attack.dungeonType + " at depth " + (floor == null ? 0 : floor.depth));
        // The party's health after the fight, as the client's battle screen recorded it on its heroes (recordUnitResults).
        for (HeroData hero : attack.attackerHeroes) {
            HeroData kept = player.userExtra.heroes.get(hero.unitType);
            if (kept != null && hero.statBlocks.containsKey(attack.dungeonType)) {
                kept.statBlocks.put(attack.dungeonType, hero.statBlocks.get(attack.dungeonType));
            }
        }
        if (floor == null) {
            return null;
        }
        List<DungeonObjectData> objects = new ArrayList<>(floor.objects);
        // The battle of the party's room first.
        objects.sort(Comparator.comparing(object -> object.location != floor.startIndex));
        for (DungeonObjectData object : objects) {
            if ((object.type == DungeonObjectType.BATTLE || object.type == DungeonObjectType.BOSS_BATTLE) && !object.disabled) {
                // DungeonHelper.completeBattle on the kept floor and record: the room explored or the party sent back, the
                // battle won disabled, the report's kills and rounds (its waves, one a room) into the floor's log, the contests.
                final DungeonInstance dungeon = new DungeonInstance(floor);
                final List<UnitType> party = new ArrayList<>();
                attack.attackerHeroes.forEach(hero -> party.add(hero.unitType));
                DungeonHelper.completeBattle(playerData(player), null, dungeon, dungeon.getEntities().get(floor.objects.indexOf(object)),
                        attack.lightUsed, attack.base.outcome, attack.base.kills, attack.bossKills, attack.base.defenders.size(), party,
                        attack.base.stars, attack.base.heroesRemaining, attack.endTime);
                keep(player, dungeon, floor);
                if (attack.base.outcome != CombatOutcome.WIN) {
                    return null;
                }
                if (object.type == DungeonObjectType.BOSS_BATTLE) {
                    runsOf(player).get(attack.dungeonType).bossesDefeated++;
                }
                return object;
            }
        }
        return null;
    }

    /** Applies the command to the player's record as CommandDispatcher applies it to the client's. */
    synchronized Message apply(final StandInPlayer player, final ActionMessage request) {
        final PlayerData data = playerData(player);
        final Map<AccountFlag, Integer> flags = new EnumMap<>(AccountFlag.class);
        for (AccountFlag flag : AccountFlag.values()) {
            flags.put(flag, data.getAccountFlagValue(flag));
        }
        final BattleMode mode = enumOf(BattleMode.class, request.extra.get(ClientEventParam.MODE));
        final Map<ClientEventParam, String> params = request.extra;
        final DungeonFloorInfo floor = mode == null ? null : floorOf(player, mode);
        final DungeonInstance dungeon = floor == null ? null : new DungeonInstance(floor);
        Message reply = null;
        try {
            if (dungeon == null && request.command != Command.BUY_TORCHES && request.command != Command.RESET_DUNGEON && request.command != Command.DEBUG_COMMAND) {
                throw new ClientErrorException(ActionError.ERROR);
            }
            switch (request.command) {
                case DUNGEON_MOVE:
                    DungeonHelper.moveToCell(data, null, dungeon, Integer.parseInt(params.get(ClientEventParam.INDEX)));
                    break;
                case DUNGEON_BACKTRACK:
                    DungeonHelper.backtrackTo(data, null, dungeon, Integer.parseInt(params.get(ClientEventParam.INDEX)));
                    break;
                case DUNGEON_SET_TARGET:
                    GridPosition target = GridPosition.fromIndex(Integer.parseInt(params.get(ClientEventParam.INDEX)), dungeon.getWidth());
                    dungeon.setExit(target.x, target.y);
                    break;
                case DUNGEON_USE_OBJECT:
                    DungeonObjectType type = enumOf(DungeonObjectType.class, params.get(ClientEventParam.TYPE));
                    DungeonEntityView used = type == null ? null : dungeon.findEntityAt(dungeon.getPlayerX(), dungeon.getPlayerY(), type);
                    if (used == null) {
                        throw new ClientErrorException(ActionError.ERROR);
                    }
                    DungeonHelper.interactWithObject(data, null, dungeon, used, enumOf(UnitType.class, params.get(ClientEventParam.SKILL)),
                            Boolean.parseBoolean(params.get(ClientEventParam.USE_ITEM)), params.get(ClientEventParam.SLOT));
                    break;
                case DUNGEON_IDENTIFY_WELL:
                    DungeonHelper.useIdentifyElixir(dungeon);
                    break;
                case DUNGEON_REVIVE_ALL:
                    DungeonHelper.reviveAllHeroes(data, dungeon);
                    // As CommandDispatcher: the revive act is at its step 5 (its free revive used), on the record too.
                    ChangeTutorialStepMessage revived = new ChangeTutorialStepMessage();
                    revived.type = TutorialType.DUNGEON_REVIVE_HEROES;
                    revived.step = 5;
                    StandInTutorial.changeStep(player, revived);
                    break;
                case DUNGEON_GET_HISTORY:
                    DungeonHistory history = new DungeonHistory();
                    history.logs.addAll(historyOf(player, mode));
                    history.logs.add(floor.floorLog);
                    reply = history;
                    break;
                case BUY_TORCHES:
                    // The client's own bonuses: the stand-in's special events carry no torch bonus.
                    DungeonHelper.buyTorches(data, Integer.parseInt(request.extra.get(ClientEventParam.COUNT)), new EventBonusManager(new EventSnapshot<>(), 0));
                    break;
                default: // RESET_DUNGEON, offered while the day's resets last (DungeonInfoDialog); the debug screen's resetDungeon at any count
                    if (mode == null || request.command == Command.RESET_DUNGEON && DungeonHelper.getResetsRemaining(data, mode) <= 0) {
                        throw new ClientErrorException(ActionError.ERROR);
                    }
                    DungeonHelper.resetDungeon(data, mode, null, false);
                    DungeonInfo run = new DungeonInfo();
                    run.gameMode = mode;
                    runsOf(player).put(mode, run);
                    Map<BattleMode, DungeonFloorInfo> own = this.floors.get(player.getId());
                    if (own != null) {
                        own.remove(mode);
                    }
                    historyOf(player, mode).clear();
                    break;
            }
        } catch (ClientErrorException e) {
            LOG.info(request.command + " refused for player " + player.getId() + ": " + e.getErrorCode());
            return null;
        }
        if (dungeon != null) {
            keep(player, dungeon, floor);
            if (request.command == Command.DUNGEON_USE_OBJECT && DungeonObjectType.EXIT_PORTAL.name().equals(params.get(ClientEventParam.TYPE))) {
                // The floor is left: the next GET_DUNGEON goes one deeper.
                historyOf(player, mode).add(floor.floorLog);
                this.floors.get(player.getId()).remove(mode);
            }
        }
        for (AccountFlag flag : AccountFlag.values()) {
            if (data.getAccountFlagValue(flag) != flags.get(flag).intValue()) {
                player.userExtra.flagValues.put(flag.name(), data.getAccountFlagValue(flag));
            }
        }
        for (UnitData hero : data.getUnits()) {
            player.userExtra.heroes.put(hero.getUnitType(), MessageConverter.toNetworkUnitData(hero));
        }
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        LOG.info("Player " + player.getId() + " " + request.command + " " + mode + ": "
                + data.getResource(ResourceType.TORCHES) + " torches, " + player.userInfo.diamonds + " diamonds, resets "
                + (mode == null ? "-" : DungeonHelper.getResetCount(data, mode))
                + (dungeon == null ? "" : ", at (" + dungeon.getPlayerX() + "," + dungeon.getPlayerY() + ") of depth " + dungeon.getDepth()));
        return reply;
    }

    /**
     * A chest opened (ServerRequests.enterDungeonRoom): the chest of the party's room, opened by
     * DungeonHelper as the client opened it, its loot given.
     */
    synchronized void openChest(final StandInPlayer player, final VerifyDungeonChestRewards opened) {
        final DungeonFloorInfo floor = floorOf(player, opened.mode);
        final DungeonInstance dungeon = floor == null ? null : new DungeonInstance(floor);
        final DungeonEntityView chest = dungeon == null ? null : dungeon.findEntityAt(dungeon.getPlayerX(), dungeon.getPlayerY(), DungeonObjectType.CHEST);
        final PlayerData data = playerData(player);
        try {
            if (chest == null) {
                throw new ClientErrorException(ActionError.ERROR);
            }
            DungeonHelper.interactWithObject(data, null, dungeon, chest, null, opened.useDungeonRest, "");
        } catch (ClientErrorException e) {
            LOG.info("Chest refused for player " + player.getId() + ": " + e.getErrorCode());
            return;
        }
        keep(player, dungeon, floor);
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        LOG.info("Player " + player.getId() + " opened the chest of depth " + dungeon.getDepth() + ": " + floor.floorLog.collectedItems);
    }

    private DungeonFloorInfo floorOf(final StandInPlayer player, final BattleMode mode) {
        Map<BattleMode, DungeonFloorInfo> own = this.floors.get(player.getId());
        return own == null ? null : own.get(mode);
    }

    private List<DungeonFloorLogData> historyOf(final StandInPlayer player, final BattleMode mode) {
        return this.histories.computeIfAbsent(player.getId(), key -> new EnumMap<>(BattleMode.class)).computeIfAbsent(mode, key -> new ArrayList<>());
    }

    /**
     * Keeps the floor as the client's DungeonInstance left it (the tiles are the floor's own): the
     * party's cell, the target and checkpoint, the objects used, the status and the floor's log.
     */
    private static void keep(final StandInPlayer player, final DungeonInstance dungeon, final DungeonFloorInfo floor) {
        floor.startIndex = GridPosition.indexOf(dungeon.getPlayerX(), dungeon.getPlayerY(), floor.width);
        floor.exitIndex = GridPosition.indexOf(dungeon.getExitX(), dungeon.getExitY(), floor.width);
        floor.bossIndex = GridPosition.indexOf(dungeon.getBossX(), dungeon.getBossY(), floor.width);
        for (int i = 0; i < floor.objects.size(); i++) {
            floor.objects.get(i).type = dungeon.getEntities().get(i).getType();
            floor.objects.get(i).disabled = dungeon.getEntities().get(i).isActivated();
        }
        final DungeonStatusData status = floor.status;
        status.stamina = dungeon.getStamina();
        for (PerkType perk : PerkType.values()) {
            status.resourceCounts.put(perk, dungeon.getResourceCount(perk));
        }
        for (RoomEffectType effect : RoomEffectType.values()) {
            status.counterValues.put(effect, dungeon.getCounter(effect));
        }
        status.roundCount = dungeon.getRoundCount();
        status.moveCount = dungeon.getMoveCount();
        status.waveCount = dungeon.getWaveCount();
        status.open = dungeon.isOpen() ? 1 : 0;
        status.items = dungeon.getItems();
        status.keyCounts.clear();
        status.tokenCounts.clear();
        status.enabledTypes.clear();
        status.timesCleared.clear();
        for (UnitType unit : UnitType.values()) {
            if (dungeon.getKeyCount(unit) != 0) {
                status.keyCounts.put(unit, dungeon.getKeyCount(unit));
            }
            if (dungeon.getTokenCount(unit) != 0) {
                status.tokenCounts.put(unit, dungeon.getTokenCount(unit));
            }
            if (dungeon.isTypeEnabled(unit)) {
                status.enabledTypes.add(unit);
            }
            if (dungeon.getTimesCleared(unit) != 0) {
                status.timesCleared.put(unit, dungeon.getTimesCleared(unit));
            }
        }
        status.counterTypes = dungeon.getCounterTypes();
        status.flags = 0L;
        for (int bit = 0; bit < Long.SIZE; bit++) {
            status.flags |= dungeon.hasFlag(bit) ? 1L << bit : 0L;
        }
        status.difficultyLevel = dungeon.getDifficultyLevel();
        status.started = dungeon.isStarted() ? 1 : 0;
        status.rewardTypes = dungeon.getRewardTypes();
        status.rewardType = dungeon.getRewardType();
        status.completed = dungeon.isCompleted() ? 1 : 0;
        status.revealed = dungeon.isRevealed() ? 1 : 0;
        status.cleared = dungeon.isCleared() ? 1 : 0;
        status.locked = dungeon.isLocked() ? 1 : 0;
        status.reviveCount = dungeon.getReviveCount();
        final BossProgress log = dungeon.getProgress();
        floor.floorLog.percentCompletion = log.getDamage();
        floor.floorLog.enemiesDefeated = log.getKills();
        floor.floorLog.bossesDefeated = log.getRounds();
        floor.floorLog.trapsFound = log.getPoints();
        floor.floorLog.chestsFound = log.getCooldown();
        floor.floorLog.objectsFound = 0;
        for (DungeonObjectType type : DungeonObjectType.values()) {
            floor.floorLog.objectsFound |= log.hasFlag(type) ? 1 << type.ordinal() : 0;
        }
    }

    /** The client's player over the record (its heroes, diamonds and UserExtra), as StandInHeroes builds it. */
    private static PlayerData playerData(final StandInPlayer player) {
        final PlayerData data = new PlayerData() {
            /** No faction task counts these commands (StandInPortalLords), as with no guild event. */
            @Override
            public long getPortalLordsEventId() {
                return 0L;
            }
        };
        data.setPlayerId(player.getId());
        data.setShardId(player.getShardId());
        data.setVipLevel(player.userInfo.basicInfo.vipLevel);
        data.setResource(ResourceType.DIAMONDS, player.userInfo.diamonds);
        for (HeroData hero : player.userExtra.heroes.values()) {
            data.addUnit(MessageConverter.toBattleUnitData(hero));
        }
        // The tutorial acts, as MessageConverter.buildBattleState reads them (the revive act, the endless act).
        for (TutorialActMessage act : player.userExtra.tutorialActs) {
            data.setTutorial(MessageConverter.toNetworkBuff(act));
        }
        data.loadFromExtra(player.userExtra, "stand-in");
        return player.withContests(data);
    }

    static <E extends Enum<E>> E enumOf(final Class<E> type, final String name) {
        for (E value : type.getEnumConstants()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }

    private static DungeonObjectData object(final DungeonObjectType type, final int location, final long seed) {
        DungeonObjectData object = new DungeonObjectData();
        object.type = type;
        object.location = location;
        object.seed = seed + location;
        return object;
    }
}
