/*
 * Moves an entity from its position at start to targetPos over duration seconds, following an
 * Interpolation curve on each axis. start records the starting point and starts the walk clip.
 * Each update adds the tick to the elapsed time, turns it into a fraction done, and sets the new
 * position. It also faces the entity along the horizontal step, sets the pitch on SceneObjects,
 * and adds each step's length to the entity's move distance. When the fraction reaches 1 the
 * entity snaps to targetPos and the move finishes. An immobilizing buff ends it in place unless
 * ignoreImmobilized is set.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

public class InterpolatedMoveAction extends SimulationTask<GameEntity> implements Updatable {
    /**
     * Reused scratch vector for the horizontal (x, y) step of the current tick.
     */
    private Vector2 heading;
    private Vector3 startPos;
    protected Vector3 targetPos;
    protected float duration;
    private Interpolation interpolation;
    /**
     * An axis with its flag off follows the entity's current coordinate instead of the curve.
     */
    private boolean lerpX;
    private boolean lerpY;
    private boolean lerpZ;
    /**
     * Milliseconds since start, the input to the curve fraction.
     */
    private long elapsed2;
    private boolean updateFacing;
    private boolean blocking;
    private boolean ignoreImmobilized;

    public InterpolatedMoveAction() {
        super(null);
        this.heading = new Vector2();
        this.startPos = new Vector3();
        this.targetPos = new Vector3();
        this.interpolation = Interpolation.linear;
        this.lerpX = true;
        this.lerpY = true;
        this.lerpZ = true;
        this.updateFacing = true;
        this.blocking = true;
        this.ignoreImmobilized = false;
    }

    @Override
    protected final void clearState() {
        this.startPos.setZero();
        this.targetPos.setZero();
        this.duration = 0.0f;
        this.interpolation = Interpolation.linear;
        this.lerpX = true;
        this.lerpY = true;
        this.lerpZ = true;
        this.elapsed2 = 0L;
        this.updateFacing = true;
        this.blocking = true;
        this.ignoreImmobilized = false;
    }

    @Override
    public final void start() {
        super.start();
        // Recorded once, so every tick measures the curve from the same origin rather than from
        // the last step.
        this.startPos.set(this.target.getPosition());
        // A zero duration finishes right away; the walk clip below still starts if facing updates
        // are on.
        if (this.duration == 0.0f) {
            this.finish(0L);
        }
        if (this.updateFacing && this.target.getModel() != null) {
            this.target.getModel().playLoop(AnimationState.walk.clipFor(this.target), true);
        }
    }

    @Override
    public final void update(long ms) {
        // The entity stops where it stands, with no snap to targetPos.
        if (!this.ignoreImmobilized && ((GameEntity)this.target).hasBuffOfType(IImmobilized.class)) {
            this.finish(ms);
            return;
        }
        // Once completed, the entity jumps to targetPos and the jump's length is counted as moved
        // distance.
        if (this.completed) {
            float dist = this.target.getPosition().dst(this.targetPos);
            this.target.setPosition(this.targetPos);
            this.target.addMoveDistance(dist);
            this.finish(ms);
            return;
        }
        if (this.updateFacing && this.target.getModel() != null) {
            // The model is only advanced while facing updates are on.
            this.target.getModel().update((float)ms / 1000.0f);
        }
        float x = this.startPos.x;
        float y = this.startPos.y;
        float z = this.startPos.z;
        this.elapsed2 += ms;
        // elapsed2 is in ms and duration in seconds, hence the factor 1000. Example: duration 2
        // and elapsed2 500 give 500 / 2000 = 0.25.
        float percentDone = MathUtils.clamp(this.elapsed2 / (this.duration * 1000.0f), 0.0f, 1.0f);
        if (percentDone == 1.0f) {
            float dist = this.target.getPosition().dst(this.targetPos);
            this.target.setPositionXYZ(this.targetPos.x, this.targetPos.y, this.targetPos.z);
            this.target.addMoveDistance(dist);
            this.finish(0L);
            return;
        }
        if (this.lerpX) {
            // apply takes startPos and targetPos with the fraction, so the result is an absolute
            // point on the curve, not an increment.
            x = this.interpolation.apply(x, this.targetPos.x, percentDone);
        } else {
            x = this.target.getPosition().x;
        }
        if (this.lerpY) {
            y = this.interpolation.apply(y, this.targetPos.y, percentDone);
        } else {
            y = this.target.getPosition().y;
        }
        if (this.lerpZ) {
            z = this.interpolation.apply(z, this.targetPos.z, percentDone);
        } else {
            z = this.target.getPosition().z;
        }
        // The step from the current position to the new point; its angle becomes the facing
        // through setSpeed.
        this.heading.set(x - this.target.getPosition().x, y - this.target.getPosition().y);
        if (this.updateFacing) {
            this.target.setSpeed(this.heading.angle());
        }
        if (this.target instanceof SceneObject) {
            // climb angle over the horizontal step, converted from radians to degrees
            float rotatedAngle = (float)Math.atan2(z - this.target.getPosition().z, this.heading.len());
            ((SceneObject)this.target).setSpeed2(-rotatedAngle * 57.295776f);
        }
        // Measured before the position is overwritten, so it is the length of this tick's step.
        float dist = this.target.getPosition().dst(x, y, z);
        this.target.setPositionXYZ(x, y, z);
        this.target.addMoveDistance(dist);
    }

    public final InterpolatedMoveAction setInterpolation(final Interpolation interp) {
        this.interpolation = interp;
        return this;
    }

    public final InterpolatedMoveAction setIgnoreImmobilized(final boolean b) {
        this.ignoreImmobilized = true;
        return this;
    }

    @Override
    public final boolean isRecyclable() {
        return this.blocking;
    }
}
