/*
 * Timed effect that hands its origin entity to a SoundCallback once the countdown in TimedEffect
 * runs out. init must run before start, since it sets the duration that start copies, the target,
 * the origin and the callback. clearState drops only the callback.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.SoundCallback;

/**
 * An effect like {@link RunnableEffect} except that it passes an entity along to the runnable.
 * 
 */
public class TargetedEffect extends TimedEffect<GameEntity> {

    private GameEntity m_origin;
    private SoundCallback effectHandler;

    public TargetedEffect() {
    }

    @Override
    public final void getPosition() {
        effectHandler.onSound(m_origin);
    }

    @Override
    protected final void clearState() {
        effectHandler = null;
    }

    public final void init(GameEntity unit, GameEntity origin, long durationMillis, SoundCallback effectHandler) {
        super.setDuration(durationMillis);
        this.target = unit;
        this.m_origin = origin;
        this.effectHandler = effectHandler;
    }

}
