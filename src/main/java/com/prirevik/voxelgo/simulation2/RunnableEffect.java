package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * A general-purpose effect for running timed actions that do not have their own implementation.
 * 
 */
public class RunnableEffect extends TimedEffect<GameEntity> {

    private Runnable action;

    public RunnableEffect() {
    }

    @Override
    public final void getPosition() {
        // This runs once, when the time has run out. The action must be set through init before
        // that.
        action.run();
    }

    @Override
    protected final void clearState() {
        // Only the action is cleared; the target is left in place.
        action = null;
    }

    public final void init(GameEntity entity, long durationMillis, Runnable action) {
        super.setDuration(durationMillis);
        this.target = entity;
        this.action = action;
    }
}
