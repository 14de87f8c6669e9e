/*
 * Walks a BattleUnit in a straight line toward target3 at its movement speed, one step per update.
 * start finds the lava debuff, measures the first distance and starts the walk clip. Each update
 * checks the time limit and immobilizing buffs, steps the position, charges lava per whole unit
 * walked, and on arrival snaps to target3 and finishes with the unused part of the tick. Every
 * 0.35 s it also issues a directional move through AiDispatcher, and finish removes the latest
 * one. distance, previousDistance and elapsedMs are protected so subclasses can read them after
 * super.update.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.DungeonFloorIsLavaDebuff;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.IUnmovingStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

public class MoveToTargetAction extends SimulationTask<BattleUnit> implements Updatable {
    /**
     * This tick's speed in units per second, weighted by the x and z parts of the direction.
     */
    protected float speed;
    private Vector3 direction;
    private Vector3 toTarget;
    protected Vector3 target3;
    /**
     * Distance to target3 measured in the latest update, before that tick's step.
     */
    protected float distance;
    private Vector2 heading;
    private AnimationPlayer animator;
    private float stepTimer;
    private float speedScale;
    private String walkAnim;
    private String idleAnim;
    protected boolean keepAlive;
    protected long elapsedMs;
    /**
     * distance from the update before, so a subclass can tell whether the unit is closing in.
     */
    protected float previousDistance;
    /**
     * Timestamp id of the latest directional move; 0 means there is none to remove.
     */
    private long pathId;
    private DungeonFloorIsLavaDebuff lavaDebuff;
    /**
     * Fraction of a unit walked on lava that has not yet been charged against the debuff.
     */
    private float lavaWalked;
    private boolean ignoreImmobile;
    /** A time limit for the move in milliseconds; 0 walks until target3 is reached. */
    private long durationMs;

    public MoveToTargetAction() {
        super(null);
        this.target3 = new Vector3();
        this.direction = new Vector3();
        this.toTarget = new Vector3();
        this.heading = new Vector2();
        this.speedScale = 1.0f;
        this.walkAnim = AnimationState.walk.name();
        this.idleAnim = AnimationState.idle.name();
        this.keepAlive = false;
        this.pathId = 0L;
        this.keepAlive = false;
    }

    @Override
    public void clearState() {
        this.heading.setZero();
        this.toTarget.setZero();
        this.direction.setZero();
        this.speed = 0.0f;
        this.target3.setZero();
        this.animator = null;
        this.speedScale = 1.0f;
        this.walkAnim = AnimationState.walk.name();
        this.stepTimer = 0.0f;
        this.distance = 0.0f;
        this.elapsedMs = 0L;
        this.previousDistance = 0.0f;
        this.pathId = 0L;
        this.ignoreImmobile = false;
        this.keepAlive = false;
        this.durationMs = 0L;
    }

    @Override
    public void start() {
        super.start();
        this.lavaDebuff = ((BattleUnit)this.target).getBuffOfType(DungeonFloorIsLavaDebuff.class);
        this.lavaWalked = 0.0f;
        this.toTarget.set(this.target3).sub(this.target.getPosition());
        this.distance = this.toTarget.len();
        // With zero distance or keepAlive set, animator stays null, so update advances no
        // animation.
        if (this.distance == 0.0f || this.keepAlive) {
            return;
        }
        this.animator = this.target.getModel();
        this.walkAnim = AnimationState.walkClip(this.target.getUnitType());
        if (this.animator != null && this.walkAnim != null) {
            this.animator.playLoop(this.walkAnim, true);
        }
    }

    @Override
    public void update(final long ms) {
        this.elapsedMs += ms;
        // A move given a duration ends once that time has passed, wherever the unit stands.
        if (this.durationMs > 0L && this.elapsedMs >= this.durationMs) {
            // The time past the limit is handed on: a limit of 2000 with elapsedMs 2100 passes
            // 100.
            this.finish(this.elapsedMs - this.durationMs);
            return;
        }
        // Either buff ends the move in place, with no snap to target3.
        if (!this.ignoreImmobile && (((BattleUnit)this.target).hasBuffOfType(IImmobilized.class) || ((BattleUnit)this.target).hasBuffOfType(IUnmovingStatus.class))) {
            this.finish(ms);
            return;
        }
        (this.direction.set(this.target3).sub(this.target.getPosition())).nor();
        final float xSpeed = this.target.getMovementSpeed() * this.speedScale;
        final float zSpeed = this.target.getMovementSpeed() * this.speedScale * 1.75f;
        // Example: movement speed 2, scale 1, direction (0.6, 0, 0.8) gives 2*0.6 + 3.5*0.8 = 4.0;
        // the direction is then scaled to that speed.
        this.speed = xSpeed * Math.abs(this.direction.x) + zSpeed * Math.abs(this.direction.z);
        this.direction.scl(this.speed);
        // nor leaves a zero vector at zero, so this catches a unit already at target3 as well as a
        // zero speed.
        if (this.direction.x == 0.0f && this.direction.y == 0.0f && this.direction.z == 0.0f) {
            this.finish(ms);
            return;
        }
        final float seconds = ms / 1000.0f;
        this.previousDistance = this.distance;
        this.toTarget.set(this.target3).sub(this.target.getPosition());
        this.distance = this.toTarget.len();
        float thisDist = this.speed * seconds;
        if (this.lavaDebuff != null) {
            final DungeonFloorIsLavaDebuff lavaDebuff = this.lavaDebuff;
            this.lavaWalked += thisDist;
            // Only whole units are charged: 0.7 left over plus a 0.6 step gives 1.3, so 1 is
            // charged and 0.3 kept.
            final int walkedUnits = (int) this.lavaWalked;
            this.lavaWalked -= walkedUnits;
            lavaDebuff.value = (int)(lavaDebuff.value - walkedUnits);
            // The counter is refilled by baseValue, and the unit takes lavaTimer damage sourced
            // from its owner's root object.
            if (this.lavaDebuff.value <= 0) {
                final DungeonFloorIsLavaDebuff lavaDebuff2 = this.lavaDebuff;
                lavaDebuff2.value += this.lavaDebuff.baseValue;
                CombatHelper.doDamage(this.target.getOwner().getRootObject(), this.target, this.lavaDebuff.lavaTimer, null);
            }
        }
        // Overshoot: distance 0.5, speed 4 and a 250 ms tick give thisDist 1.0, so the unit snaps
        // to target3 and finish gets 0.5 * 1000 / 4 = 125 ms.
        if (thisDist > this.distance) {
            this.target.setPosition(this.target3);
            this.target.addMoveDistance(this.distance);
            final float deltaMs = (thisDist - this.distance) * 1000.0f / this.speed;
            this.finish((long)deltaMs);
        } else {
            // toTarget is reused here to hold the velocity times the tick's seconds.
            this.toTarget.set(this.direction).scl(seconds);
            this.target.getPosition().add(this.toTarget);
            this.target.addMoveDistance(thisDist);
        }
        if (this.animator != null) {
            this.animator.update(this.speedScale * seconds);
        }
        // refresh the directional move every 0.35 seconds
        this.stepTimer += seconds;
        if (this.stepTimer > 0.35) {
            this.pathId = AiDispatcher.moveInDirection(this.target, this.direction.x, this.direction.z).getTimestamp();
            this.stepTimer = 0.0f;
        }
    }

    @Override
    protected final void finish(final long millisOver) {
        // Drops the directional move this action issued before the base finish runs.
        if (this.pathId != 0L) {
            this.target.removeActionById(this.pathId, false);
        }
        super.finish(millisOver);
    }

    public final Vector3 getTarget() {
        return this.target3;
    }

    public final MoveToTargetAction setSpeedScale(final float scale) {
        this.speedScale = scale;
        return this;
    }

    /**
     * Limits the move to the given time: for example 2 seconds of walking toward a far point,
     * after which the move finishes.
     */
    public final MoveToTargetAction setDurationSeconds(final float seconds) {
        this.durationMs = (long) (seconds * 1000.0f);
        return this;
    }

    /**
     * A looping move keeps the unit's current clip: no walk clip is started (keepAlive).
     */
    public final MoveToTargetAction setLooping(final boolean looping) {
        this.keepAlive = looping;
        return this;
    }

    public final MoveToTargetAction setWalkAnim(final String walkAnim) {
        this.walkAnim = walkAnim;
        return this;
    }

    public final MoveToTargetAction setIgnoreImmobile(final boolean ignore) {
        this.ignoreImmobile = true;
        return this;
    }
}
