/*
 * Stand-in for the game server's arena battles. The league is StandInOpponents'; a player who
 * beats an opponent ranked above it takes that opponent's place (the ones between move down one),
 * and keeps it in every later ArenaInfo1. START_BATTLE_ARENA_ATTACK is answered with the
 * defender's heroes (StartBattleArenaResponse1); the battle runs on the client, whose
 * BattleArenaAttack1 is applied and answered with the league as it stands (ArenaUpdate1).
 */
package com.prirevik.voxelgo.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;

final class StandInArenaBattles {
    private static final Log LOG = LogFactory.getLog(StandInArenaBattles.class);
    private final StandInOpponents opponents;
    /** Per player, the id of the highest-ranked opponent it has beaten. */
    private final Map<Long, Long> beaten = new ConcurrentHashMap<>();

    StandInArenaBattles(final StandInOpponents opponents) {
        this.opponents = opponents;
    }

    /** The player's league, with the player moved up to the place of the best opponent it beat. */
    ArenaInfo arenaFor(final StandInPlayer player, final ArenaType type) {
        ArenaInfo info = this.opponents.arenaFor(player, type);
        Long best = this.beaten.get(player.getId());
        if (best != null) {
            int place = placeOf(info, best);
            if (place >= 0 && place < info.yourRank - 1) {
                info.leagueData.remove(info.yourInfo);
                info.leagueData.add(place, info.yourInfo);
                info.yourRank = place + 1;
            }
        }
        return info;
    }

    /**
     * The heroes of the defender that START_BATTLE_ARENA_ATTACK names (ID), or null when no
     * opponent of the player's league has the id.
     */
    StartBattleArenaResponseMessage start(final StandInPlayer player, final ActionMessage request) {
        String id = request.extra.get(ClientEventParam.ID);
        long defenderId = id == null ? 0L : Long.parseLong(id);
        ArenaInfo info = arenaFor(player, ArenaType.BATTLE_ARENA);
        int place = placeOf(info, defenderId);
        if (place < 0 || defenderId == player.getId()) {
            return null;
        }
        StartBattleArenaResponseMessage response = new StartBattleArenaResponseMessage();
        response.defendingUserID = defenderId;
        response.heroes.addAll(StandInLineups.heroData(info.leagueData.get(place).lineup));
        response.tier = info.yourTier;
        return response;
    }

    /** Applies the battle's outcome: a win over an opponent ranked above moves the player up. */
    ArenaUpdate finish(final StandInPlayer player, final BattleArenaAttack attack) {
        ArenaInfo before = arenaFor(player, ArenaType.BATTLE_ARENA);
        int place = placeOf(before, attack.defendingUserID);
        if (attack.base.outcome == CombatOutcome.WIN && place >= 0 && place < before.yourRank - 1) {
            this.beaten.put(player.getId(), attack.defendingUserID);
        }
        ArenaUpdate update = new ArenaUpdate();
        update.updateInfo = arenaFor(player, ArenaType.BATTLE_ARENA);
        LOG.info("Player " + player.getId() + " attacked " + attack.defendingUserID + " in the arena (" + attack.base.outcome + "): rank " + before.yourRank + " -> " + update.updateInfo.yourRank);
        return update;
    }

    private static int placeOf(final ArenaInfo info, final long userId) {
        for (int i = 0; i < info.leagueData.size(); i++) {
            ArenaRow row = info.leagueData.get(i);
            if (row.playerRow.info.userId == userId) {
                return i;
            }
        }
        return -1;
    }
}
