/*
 * Plays a looping clip on an entity's model and advances it each tick. It finishes after
 * remainingMs, unless that is -9001. start uses animName, or the idle clip when none is set, and
 * plays it only for a BattleUnit target with a model. On the finishing tick the animation advances
 * only by the part of the tick inside the limit.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class PlayAnimationAction extends SimulationTask<GameEntity> {
    /**
     * Milliseconds left before the action finishes.
     */
    private long remainingMs;
    private AnimationPlayer animator;
    private String animName;
    private boolean blocking;

    public PlayAnimationAction() {
        super(null);
        this.blocking = true;
    }

    @Override
    public final void start() {
        super.start();
        this.animator = this.target.getModel();
        if (this.animator != null && this.target instanceof BattleUnit) {
            final String clip = (this.animName == null) ? AnimationState.idle.name() : this.animName;
            this.animator.playLoop(clip, true);
        }
    }

    @Override
    public final void update(final long ms) {
        float seconds = ms / 1000.0f;
        // -9001 keeps the animation running without a time limit
        if (this.remainingMs != -9001L) {
            final long remainingMs = this.remainingMs;
            this.remainingMs = remainingMs - ms;
            if (this.remainingMs <= 0L) {
                this.finish(-this.remainingMs);
                // Example: 30 ms left and a 50 ms tick leave -20, so finish(20) is called and the
                // animation advances 0.03 s.
                seconds = Math.max(0.0f, (ms + this.remainingMs) / 1000.0f);
            }
        }
        if (this.animator != null) {
            this.animator.update(seconds);
        }
    }

    public final void setRemainingMs(final long remainingMs) {
        this.remainingMs = remainingMs;
    }

    @Override
    protected final void clearState() {
        // With remainingMs 0 the next update finishes at once: a 16 ms tick gives finish(16) and
        // advances the animation by 0 s.
        this.remainingMs = 0L;
        this.animator = null;
        this.blocking = true;
    }

    @Override
    public final boolean isRecyclable() {
        return this.blocking;
    }

    public final void setAnimName(final String animName) {
        this.animName = animName;
    }
}
