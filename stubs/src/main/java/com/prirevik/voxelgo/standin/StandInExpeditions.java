/*
 * Stand-in for the game server's expeditions: each player's current run, fifteen defenders in a
 * row (the expedition screen's five rounds of three), each a computer-made opponent
 * (StandInOpponents) one level above the one before. A reset starts a new run under a new id at
 * the difficulty asked for and counts the resets; the run is kept until the next reset.
 */
package com.prirevik.voxelgo.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.DefenderData;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;

final class StandInExpeditions {
    /** Defenders in a run: five rounds of three nodes. */
    static final int NODES = 15;
    /** The difficulty of a run that no reset asked for. */
    static final int FIRST_DIFFICULTY = 1;

    private final StandInOpponents opponents;
    private final AtomicLong lastRunId = new AtomicLong();
    private final Map<Long, Run> runs = new ConcurrentHashMap<>();

    StandInExpeditions(final StandInOpponents opponents) {
        this.opponents = opponents;
    }

    /** One player's run and the resets it has made. */
    private static final class Run {
        long id;
        ExpeditionRunData data;
        int resetsDone;
    }

    /** The player's run, a first one at the first difficulty when it has none. */
    GetExpeditionResponse current(final StandInPlayer player) {
        Run run = this.runs.computeIfAbsent(player.getId(), key -> newRun(new Run(), FIRST_DIFFICULTY));
        GetExpeditionResponse response = new GetExpeditionResponse();
        response.expeditionID = run.id;
        response.currentExpedition = run.data;
        return response;
    }

    /** A new run at the difficulty asked for (the first difficulty when it asks for none). */
    ResetExpeditionResponse reset(final StandInPlayer player, final ResetExpedition request) {
        Run run = this.runs.computeIfAbsent(player.getId(), key -> new Run());
        newRun(run, request.difficulty > 0 ? request.difficulty : FIRST_DIFFICULTY);
        run.resetsDone++;
        ResetExpeditionResponse response = new ResetExpeditionResponse();
        response.expeditionID = run.id;
        response.currentExpedition = run.data;
        response.resetsDone = run.resetsDone;
        return response;
    }

    private Run newRun(final Run run, final int difficulty) {
        run.id = this.lastRunId.incrementAndGet();
        run.data = new ExpeditionRunData();
        run.data.difficulty = difficulty;
        for (int node = 0; node < NODES; node++) {
            ArenaRow opponent = this.opponents.opponent(node);
            DefenderData defender = new DefenderData();
            defender.user = opponent.playerRow.info;
            defender.lineup.addAll(StandInLineups.heroData(opponent.lineup));
            run.data.defenders.add(defender);
        }
        return run;
    }
}
