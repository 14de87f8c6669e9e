package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Rotates the target towards a rotation about the Y axis over a duration.
 */
public class RotationAnimation extends SimulationTask<GameEntity> implements SimMarker {
    protected float        angle;
    private Quaternion     targetRotation;
    private long           remainingTime;
    private long           duration;
    private boolean        finished;
    /** A looping turn holds the unit at the target rotation for its whole time instead of easing into it. */
    private boolean        looping;

    /**
     * Default ctor
     */
    public RotationAnimation() {
        super(null);
        this.finished = true;
        targetRotation = new Quaternion();
    }

    /**
     * Computes the target rotation from the angle
     */
    @Override
    public final void start() {
        super.start();

        // Copy the current rotation
        targetRotation.set(target.getRotation());

        // setFromAxis overwrites the whole quaternion, so the copy above does not carry into the
        // target rotation.
        targetRotation.setFromAxis(Vector3.Y, angle);
    }

    /**
     * Interpolate rotation towards our target
     */

    @Override
    public final void update(long dt) {
        remainingTime -= dt;
        if (remainingTime <= 0L) {
            target.getRotation().set(targetRotation);
            // The overshoot past the end becomes the finish delta, for example 30 left with dt 50
            // gives -20 remaining and a delta of 20.
            finish(-remainingTime);
            return;
        }

        // Fraction of time elapsed, for example duration 200 with 50 left gives 0.75; a duration
        // of 0 never gets here because remaining time is already 0 or less.
        if (looping) {
            target.getRotation().set(targetRotation);
            return;
        }
        target.getRotation().slerp(targetRotation, (duration - remainingTime) / (float) duration);
    }

    public final void setDuration(long duration) {
        this.duration = this.remainingTime = duration;
    }

    @Override
    protected final void clearState() {
        remainingTime = 0L;
        angle = 0;
        finished = true;
        looping = false;
    }

    @Override
    public final boolean isRecyclable() {
        // finished is only ever set to true, so this always returns true.
        return finished;
    }

    public final void setTimeLimit(long time) {
        this.duration = remainingTime = time;
    }

    public final RotationAnimation setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

}
