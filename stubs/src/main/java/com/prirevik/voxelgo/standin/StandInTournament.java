/*
 * Stand-in for the game server's royal tournament: one tournament in progress, begun when the
 * stand-in started and lasting a week, whose cohort is the player's arena league (StandInOpponents:
 * the player and the computer-made opponents in the player's tier and division). No battle has
 * scored yet, so the rows stand by their power; as many are promoted as the league promotes, and
 * as many demoted. GET_ROYAL_T_OPPONENT brings an opponent's three waves (each its arena lineup);
 * a reported RoyalTournamentAttack1 adds its rounds' points to the player's score.
 */
package com.prirevik.voxelgo.standin;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.LineupData;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.TournamentPhase;

final class StandInTournament {
    private static final Log LOG = LogFactory.getLog(StandInTournament.class);
    /** The waves of an attack (RoyalTournament's three attack lineups). */
    static final int WAVES = 3;
    /** How long a tournament runs: a week, as its weekly rewards say. */
    static final long DURATION = TimeUnit.DAYS.toMillis(7);

    private final StandInOpponents opponents;
    private final long startTime;
    /** Each player's points, from the attacks it reported. */
    private final Map<Long, Integer> scores = new ConcurrentHashMap<>();

    StandInTournament(final StandInOpponents opponents, final long startTime) {
        this.opponents = opponents;
        this.startTime = startTime;
    }

    /** The tournament as the player sees it at the given time: its cohort, best first. */
    RoyalTournamentInfo infoFor(final StandInPlayer player, final long now) {
        ArenaInfo league = this.opponents.arenaFor(player, ArenaType.BATTLE_ARENA);
        RoyalTournamentInfo info = new RoyalTournamentInfo();
        long end = this.startTime + DURATION;
        info.status = now < end ? TournamentPhase.IN_PROGRESS : TournamentPhase.ENDED;
        info.tournamentTime = end;
        info.tier = league.yourTier;
        info.division = league.yourDivision;
        info.promotionSlots = league.promotePositions;
        info.demotionSlots = league.promotePositions;
        for (ArenaRow arenaRow : league.leagueData) {
            RoyalTournamentRow row = new RoyalTournamentRow();
            row.playerRow = arenaRow.playerRow;
            row.totalPower = arenaRow.heroPower;
            row.theirScore = this.scores.getOrDefault(row.playerRow.info.userId, 0);
            info.members.add(row);
        }
        info.members.sort(Comparator.comparingInt((RoyalTournamentRow row) -> row.theirScore)
                .thenComparingInt(row -> row.totalPower).reversed());
        for (int i = 0; i < info.members.size(); i++) {
            if (info.members.get(i).playerRow.info.userId == player.getId()) {
                info.yourRank = i + 1;
                info.yourScore = info.members.get(i).theirScore;
            }
        }
        return info;
    }

    /**
     * The opponent that GET_ROYAL_T_OPPONENT names (ID): its arena lineup as each of the three
     * waves, and the player's rank; null when none of the player's cohort has the id.
     */
    RoyalTournamentOpponent opponentFor(final StandInPlayer player, final ActionMessage request, final long now) {
        String id = request.extra.get(ClientEventParam.ID);
        long opponentId = id == null ? 0L : Long.parseLong(id);
        if (opponentId == player.getId()) {
            return null;
        }
        for (ArenaRow row : this.opponents.arenaFor(player, ArenaType.BATTLE_ARENA).leagueData) {
            if (row.playerRow.info.userId == opponentId) {
                RoyalTournamentOpponent opponent = new RoyalTournamentOpponent();
                opponent.opponentId = opponentId;
                opponent.yourRank = infoFor(player, now).yourRank;
                for (int i = 0; i < WAVES; i++) {
                    LineupData wave = new LineupData();
                    wave.entries.addAll(StandInLineups.heroData(row.lineup));
                    opponent.lineups.add(wave);
                }
                return opponent;
            }
        }
        return null;
    }

    /** Adds the points of the attack's rounds to the player's score. */
    void finish(final StandInPlayer player, final RoyalTournamentAttack attack) {
        int points = 0;
        for (RoyalTournamentBattle battle : attack.battles) {
            points += battle.score;
        }
        int score = this.scores.merge(player.getId(), points, Integer::sum);
        LOG.info("Player " + player.getId() + " attacked " + attack.opponentId + " in the royal tournament (" + attack.base.outcome + "): " + points + " points, score " + score);
    }
}
