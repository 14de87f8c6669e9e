package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * An effect that runs once a certain period of time has passed. This class is abstract, but the only method that should
 * need to be overriden is {@link #getPosition()}.
 * 
 */
public abstract class TimedEffect<E extends GameEntity> extends SimulationTask<E> {

    /** Time left before the effect runs, in milliseconds. */
    private long remaining;
    private long duration;

    /** Begins running the effect by invoking its initialization method and setting the remaining time. */
    @Override
    public final void start() {
        super.start();
        // The countdown restarts from the duration that was set before start.
        this.remaining = duration;
    }

    /**
     * Counts down the remaining time; once it has run out, runs the effect and finishes with the leftover time.
     */
    @Override
    public final void update(long deltaMillis) {
        // The effect runs on the first update that takes remaining to zero or below. For example,
        // with a duration of 100 and updates of 60 and 60, it runs on the second update with 20
        // left over.
        this.remaining -= deltaMillis;
        if (this.remaining <= 0) {
            this.getPosition();
            // The overshoot is passed to finish so that later tasks can use the extra time.
            long leftoverTime = -remaining;
            finish(leftoverTime);
        }
    }

    protected final void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Runs the effect's main logic once its time has run out.
     */
    public abstract void getPosition();

}
