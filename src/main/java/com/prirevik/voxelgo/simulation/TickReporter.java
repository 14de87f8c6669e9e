package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.network.messages.Replay;

/**
 * Records the clock's tick counts into the replay. The end tick is only recorded once.
 */
public final class TickReporter {
    private Replay request;
    private TickClock clock;
    private boolean done = false;

    public TickReporter(Replay request, TickClock clock) {
        this.request = request;
        this.clock = clock;
    }

    public final void updateTickCount() {
        // Overwritten on every call, so it holds the latest tick count.
        request.combatStartTick = clock.getTickCount();
    }
    
    public final void initialize() {
        if (done) {
            return;
        }
        // At least 1, since TickClock treats an end tick of 0 as no end; later calls leave it
        // unchanged.
        request.combatEndTick = Math.max(1, clock.getTickCount());
        done = true;
    }
}
