/*
 * Stand-in for the game server's royal tournament: one tournament in progress, begun when the
 * stand-in started and lasting a week, whose cohort is the player's arena league (StandInOpponents:
 * the player and the computer-made opponents in the player's tier and division). No battle has
 * scored yet, so the rows stand by their power; as many are promoted as the league promotes, and
 * as many demoted.
 */
package com.prirevik.voxelgo.standin;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.TournamentPhase;

final class StandInTournament {
    /** How long a tournament runs: a week, as its weekly rewards say. */
    static final long DURATION = TimeUnit.DAYS.toMillis(7);

    private final StandInOpponents opponents;
    private final long startTime;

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
}
