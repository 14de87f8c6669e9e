package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.network.messages.Replay;

/**
 * Sets up the replay, clock and reporter used for clocking the simulation
 */
public final class TickSession {
    /**
     * Created per session and never replaced.
     */
    public final Replay request = new Replay();
    public final TickClock clock;
    public final TickReporter sync;

    /**
     * The clock and reporter share one Replay, so recorded ticks drive the clock's stop check.
     */
    public TickSession(TickListener listener, SimulationWorld game) {
        this.clock = new TickClock(request, listener, game);
        this.sync = new TickReporter(request, clock);
    }
}
