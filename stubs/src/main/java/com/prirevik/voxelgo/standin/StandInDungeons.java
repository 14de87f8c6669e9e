/*
 * Stand-in for the game server's dungeons: each player's run in each dungeon type (the three of
 * DungeonStats: endless, boss, epic), told as AllDungeonInfo1 for GET_ALL_DUNGEONS. GET_DUNGEON
 * takes the player one floor deeper in the mode asked for (at the difficulty and boss asked for)
 * and answers with the floor (DungeonFloorInfo1). A floor is the plainest one: a row of three rooms
 * joined by hallways across the middle of a 5 x 3 grid of walls, the entrance in the first room, a
 * battle in the second and the exit (in the boss dungeon the boss's battle) in the last; it is lit
 * by one torch, DungeonStats' LIGHT_PER_TORCH. The floor is kept: a won DungeonAttack1 (the floor's
 * battle, which the client reports without waiting for a reply) disables the floor's next battle
 * not yet won, a won boss battle counts among the run's bosses defeated; a lost one changes nothing.
 * The torches bought (BUY_TORCHES) and the day's resets (RESET_DUNGEON, within the day's resets
 * left) are applied to the player's record as CommandDispatcher applies them (DungeonHelper's
 * buyTorches and resetDungeon on the client's PlayerData over the record, as StandInHeroes does),
 * so the next resync carries the torches, the diamonds and the reset count; a reset ends the run
 * (depth 0, as SkipResultCallback shows it). A command the rules refuse is logged and changes
 * nothing; the client refused it too.
 */
package com.prirevik.voxelgo.standin;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.helpshift.ad;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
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
    static final int WIDTH = 5;
    static final int HEIGHT = 3;
    /** A torch's light, DungeonStats' own LIGHT_PER_TORCH. */
    static final int LIGHT_PER_TORCH = 120;
    /** The run's commands that the client applies itself (CommandDispatcher) and sends. */
    static final Set<Command> COMMANDS = EnumSet.of(Command.BUY_TORCHES, Command.RESET_DUNGEON);

    /** Per player, its run in each dungeon type. */
    private final Map<Long, Map<BattleMode, DungeonInfo>> runs = new ConcurrentHashMap<>();
    /** Per player, the floor it is on in each dungeon type. */
    private final Map<Long, Map<BattleMode, DungeonFloorInfo>> floors = new ConcurrentHashMap<>();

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
        floor.activeFlag = true;
        floor.width = WIDTH;
        floor.height = HEIGHT;
        floor.tiles = new byte[WIDTH * HEIGHT];
        int row = HEIGHT / 2 * WIDTH;
        for (int x = 0; x < WIDTH; x++) {
            floor.tiles[row + x] = (byte) (x % 2 == 0 ? DungeonTileType.ROOM : DungeonTileType.HALLWAY).ordinal();
        }
        floor.startIndex = row;
        floor.exitIndex = row + WIDTH - 1;
        floor.bossIndex = floor.exitIndex;
        floor.objects.add(object(DungeonObjectType.ENTRANCE_PORTAL, floor.startIndex, now));
        floor.objects.add(object(DungeonObjectType.BATTLE, row + WIDTH / 2, now));
        floor.objects.add(object(mode == BattleMode.DUNGEON_BOSS ? DungeonObjectType.BOSS_BATTLE : DungeonObjectType.EXIT_PORTAL, floor.exitIndex, now));
        floor.status.stamina = LIGHT_PER_TORCH;
        floor.status.started = 1;
        floor.status.difficultyLevel = difficulty;
        floor.createdAt = now;
        this.floors.computeIfAbsent(player.getId(), key -> new EnumMap<>(BattleMode.class)).put(mode, floor);
        return floor;
    }

    /**
     * Keeps the floor battle's result: a win disables the floor's next battle not yet won (a boss
     * battle also counts among the run's bosses defeated). Returns the battle won, or null when the
     * attack won nothing (a loss, a retreat, or no battle left on the player's floor).
     */
    synchronized DungeonObjectData attack(final StandInPlayer player, final DungeonAttack attack) {
        Map<BattleMode, DungeonFloorInfo> own = this.floors.get(player.getId());
        DungeonFloorInfo floor = own == null ? null : own.get(attack.dungeonType);
        LOG.info("Player " + player.getId() + " " + attack.base.outcome + " " + attack.dungeonType + " at depth " + (floor == null ? 0 : floor.depth));
        if (floor == null || attack.base.outcome != CombatOutcome.WIN) {
            return null;
        }
        for (DungeonObjectData object : floor.objects) {
            if ((object.type == DungeonObjectType.BATTLE || object.type == DungeonObjectType.BOSS_BATTLE) && !object.disabled) {
                object.disabled = true;
                if (object.type == DungeonObjectType.BOSS_BATTLE) {
                    runsOf(player).get(attack.dungeonType).bossesDefeated++;
                }
                return object;
            }
        }
        return null;
    }

    /** Applies the command to the player's record as CommandDispatcher applies it to the client's. */
    synchronized void apply(final StandInPlayer player, final ActionMessage request) {
        final PlayerData data = playerData(player);
        final Map<AccountFlag, Integer> flags = new EnumMap<>(AccountFlag.class);
        for (AccountFlag flag : AccountFlag.values()) {
            flags.put(flag, data.getAccountFlagValue(flag));
        }
        final BattleMode mode = enumOf(BattleMode.class, request.extra.get(ClientEventParam.MODE));
        try {
            switch (request.command) {
                case BUY_TORCHES:
                    // The client's own bonuses: the stand-in's special events carry no torch bonus.
                    DungeonHelper.buyTorches(data, Integer.parseInt(request.extra.get(ClientEventParam.COUNT)), new EventBonusManager(new ad<>(), 0));
                    break;
                default: // RESET_DUNGEON, offered while the day's resets last (DungeonInfoDialog)
                    if (mode == null || DungeonHelper.getResetsRemaining(data, mode) <= 0) {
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
                    break;
            }
        } catch (ClientErrorException e) {
            LOG.info(request.command + " refused for player " + player.getId() + ": " + e.getErrorCode());
            return;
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
                + (mode == null ? "-" : DungeonHelper.getResetCount(data, mode)));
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
        data.loadFromExtra(player.userExtra, "stand-in");
        return data;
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
