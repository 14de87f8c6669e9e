package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * A SimulationTask that runs a callback on its first update and then finishes.
 *
 */
public class RunnableTask extends SimulationTask<GameEntity> {
    private Runnable     callback;

    public RunnableTask() {
        super(null);
    }

    /**
     * Sets the target and the callback of the task
     */
    public final void setup(GameEntity owner, Runnable callback) {
        this.target = owner;
        this.callback = callback;
    }

    @Override
    protected final void clearState() {
        this.callback = null;
    }

    @Override
    public final void update(long dt) {
        // Throws if setup was not called first, because callback is then null.
        callback.run();
        // The full dt is passed on, since running the callback uses no time.
        finish(dt);
    }

}
