/*
 * A per-tick task that drives its unit (target) at rushTarget and bends the path along circles of
 * radius 300 until the two are within contactRange. On contact it either hits at once or, when the
 * arena wall lies beyond the victim, starts two tweens of equal length that push the victim to the
 * wall and trail the charger behind it. Every other way out (stop, a dead, locked or unattackable
 * victim, a victim left behind, a victim too close beside the path) calls beginRush and then
 * finish. skill, rushTarget, speedScale and contactRange must be set before start; clearState
 * restores the defaults.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.util.GdxPools;

public final class GrizzRush
extends SimulationTask<BattleUnit> {
    public TheGrizzSkill2 skill;
    public BattleUnit rushTarget;
    public float impactRange;
    private AnimationPlayer animator;
    private float dirX;
    private float dirZ;
    /**
     * Multiplies movement speed for the curve, the push, the chase and the recovery slide, and
     * also the animation rate.
     */
    public float speedScale = 1.0f;
    /**
     * update triggers the hit once AiDispatcher.distance is at or below this value; with 0 it
     * needs a distance of 0 or less.
     */
    public float contactRange = 0.0f;
    /**
     * Set by stop(); read only at the start of the next update.
     */
    private boolean stopped;

    @Override
    protected final void clearState() {
        this.rushTarget = null;
        this.skill = null;
        this.animator = null;
        this.impactRange = 0.0f;
        this.dirX = 0.0f;
        this.dirZ = 0.0f;
        this.speedScale = 1.0f;
        this.contactRange = 0.0f;
        this.stopped = false;
    }

    /**
     * True while the inherited reference count is above zero.
     */
    final boolean isActive() {
        return this.refCount > 0;
    }

    /**
     * Scales the heading to unit length. If both components are zero, the reciprocal is infinite
     * and both become NaN.
     */
    private void normalizeDirection() {
        float f = this.dirX;
        float f2 = this.dirZ;
        float f3 = 1.0f / (float)Math.sqrt(f * f + f2 * f2);
        this.dirX *= f3;
        this.dirZ *= f3;
    }

    @Override
    public final void start() {
        // Marked non-recyclable before super.start, so the task is not recycled while it is still
        // in use.
        this.setRecyclable(false);
        this.animator = this.target.getModel();
        if (this.animator != null) {
            // The animator can be null, and then no run loop plays; update checks for null in the
            // same way.
            this.animator.playLoop("run", true);
        }
        Vector3 vector3 = this.target.getPosition();
        Vector3 vector32 = this.rushTarget.getPosition();
        // The first heading points straight from the charger to the victim on the XZ plane, and Y
        // is ignored.
        this.dirX = vector32.x - vector3.x;
        this.dirZ = vector32.z - vector3.z;
        this.normalizeDirection();
        super.start();
    }

    @Override
    public final void update(long delta) {
        // Abort checks run before any movement, so a stop or an invalid victim ends the rush
        // without moving this tick.
        if (this.stopped || this.rushTarget.getHealth() <= 0.0f || this.rushTarget.isLocked() || this.rushTarget.hasBuffOfType(IUnattackable.class)) {
            this.beginRush();
            this.finish(delta);
            return;
        }
        // Pause/resume bracket the movement math, and finally ensures the resume also runs on
        // every early return inside the try.
        PerfStats.markPause();
        float elapsed;
        try {
            Vector3 position = this.target.getPosition();
            Vector3 targetPosition = this.rushTarget.getPosition();
            float x = position.x;
            float z = position.z;
            float aimX = targetPosition.x;
            float aimZ = targetPosition.z;
            float dirX = this.dirX;
            float dirZ = this.dirZ;
            // The offset from the charger to the victim; all of the steering math below works
            // relative to the charger at the origin.
            float dx = aimX - x;
            float dz = aimZ - z;
            // the target is no longer ahead of the charge
            if (dx * dirX + dz * dirZ <= 0.0f) {
                this.beginRush();
                this.finish(delta);
                return;
            }
            if (AiDispatcher.distance((GameEntity)this.target, this.rushTarget) <= this.contactRange) {
                BattleUnit battleUnit = this.rushTarget;
                long pushTime = 0L;
                // Victims with an immovable buff are never pushed, so they take the impact at once
                // with pushTime 0.
                if (battleUnit.hasBuffOfType(IImmovable.class)) {
                    this.onImpact(battleUnit);
                } else {
                    Vector3 startPosition = this.target.getPosition();
                    Vector3 hitPosition = battleUnit.getPosition();
                    float startX = startPosition.x;
                    float startZ = startPosition.z;
                    float hitX = hitPosition.x;
                    float hitZ = hitPosition.z;
                    float pushDirX = this.dirX;
                    float pushDirZ = this.dirZ;
                    // along is the projection of the victim offset onto the heading. offsetX/Z
                    // keep that gap so the charger stops the same distance short of the wall
                    // point.
                    float along = (hitX - startX) * pushDirX + (hitZ - startZ) * pushDirZ;
                    float offsetX = pushDirX * along;
                    float offsetZ = pushDirZ * along;
                    // distance along the charge direction until the arena bounds are reached
                    float wallDistance = PlayArea.raycastBounds(pushDirX / 100.0f + startX, pushDirZ / 100.0f + startZ, pushDirX, pushDirZ);
                    // The point where the heading meets the arena bounds.
                    float wallX = startX + pushDirX * wallDistance;
                    float wallZ = startZ + pushDirZ * wallDistance;
                    // A push only happens when the wall is beyond the victim. Example:
                    // wallDistance 800, along 200, speed 300, speedScale 1 gives pushSeconds 2 and
                    // pushTime 2000 ms.
                    if (wallDistance > along) {
                        float pushSeconds = (wallDistance - along) / (this.target.getMovementSpeed() * this.speedScale);
                        pushTime = (long)(1000.0f * pushSeconds);
                        // The immovable buff lasts for the push; GrizzRushAnimCallback removes it
                        // when the victim's tween ends.
                        battleUnit.addBuff(TheGrizzSkill2.immovableBuff, this.skill.getOwnerUnit());
                        aurelienribon.tweenengine.Timeline pushSequence = aurelienribon.tweenengine.Timeline.createSequence();
                        // The victim slides linearly to the wall point, and then the callback
                        // runs.
                        pushSequence.push(aurelienribon.tweenengine.Tween.to(battleUnit, 7, pushSeconds).target(wallX, 0.0f, wallZ).ease(aurelienribon.tweenengine.equations.Linear.INOUT).build());
                        pushSequence.push(aurelienribon.tweenengine.Tween.call(new GrizzRushAnimCallback(this, battleUnit)));
                        // Both tasks are made non-cancelable and non-recyclable, so the push and
                        // the chase cannot be cut short by cleared actions.
                        DelayedEffectTask pushTask = SimulationFactory.createTimedEvent(battleUnit, pushSequence);
                        pushTask.setCancelable(false);
                        pushTask.setCancelable(false);
                        pushTask.setRecyclable(false);
                        // The charger moves over the same pushSeconds to the wall point minus the
                        // gap, and then GrizzRushImpactCallback applies the damage.
                        aurelienribon.tweenengine.Timeline chaseSequence = aurelienribon.tweenengine.Timeline.createSequence();
                        chaseSequence.push(aurelienribon.tweenengine.Tween.to(this.target, 5, pushSeconds).target(wallX - offsetX, wallZ - offsetZ).ease(aurelienribon.tweenengine.equations.Linear.INOUT).build());
                        chaseSequence.push(aurelienribon.tweenengine.Tween.call(new GrizzRushImpactCallback(this, battleUnit)));
                        DelayedEffectTask chaseTask = SimulationFactory.createTimedEvent((GameEntity)this.target, chaseSequence);
                        chaseTask.setCancelable(false);
                        chaseTask.setCancelable(false);
                        chaseTask.setRecyclable(false);
                        // The victim's current and queued actions are dropped, a hit clip plays
                        // for pushTime, and then the push task follows.
                        battleUnit.clearActions(false);
                        battleUnit.clearQueuedActions(false);
                        battleUnit.addAction(SimulationFactory.createStringEffect(battleUnit, AnimationState.hitClip((GameEntity)battleUnit), pushTime), false);
                        battleUnit.addQueuedAction(pushTask, false);
                        // The charge protection is removed again in onImpact; the charger's run
                        // clip covers pushTime before the chase task.
                        this.target.addBuff(TheGrizzSkill2.chargeProtection, this.target);
                        ((BattleUnit)this.target).addAction(SimulationFactory.createStringEffect((GameEntity)this.target, "run", pushTime).setSpeed(this.speedScale), false);
                        ((BattleUnit)this.target).addQueuedAction(chaseTask, false);
                    } else {
                        this.onImpact(battleUnit);
                    }
                }
                // The stun also covers the push. Example: a power cost of 1500 plus a pushTime of
                // 2000 gives a 3500 ms stun; with no push it is the power cost alone.
                long stunTime = this.skill.getPowerCost() + pushTime;
                battleUnit.addBuff(new SimpleStunBuff().setDuration(stunTime), this.target);
                // The charger keeps the victim as its threat target through the push plus
                // protectionDurationMs.
                this.target.addBuff(new RelativeThreatTargetOverride().setThreatTarget(battleUnit).setDuration(pushTime + TheGrizzSkill2.protectionDurationMs), this.target);
                // The task ends here; the queued tweens finish the push and the impact on their
                // own.
                this.finish(delta);
                return;
            }
            // curve around the target on a circle of radius 300 on the side it lies on
            float cross = dz * dirX - dx * dirZ;
            // clearance is the charger's hit radius plus the 300 turning radius.
            float clearance = this.target.getHitRadius() + 300.0f;
            // side is +1 or -1 according to which side of the heading the victim is on, and picks
            // the turning direction.
            float side = Math.copySign(1.0f, cross);
            // The normal is perpendicular to the heading, toward the victim; the turning circle's
            // center is 300 along it.
            float normalX = -dirZ * side;
            float normalZ = side * dirX;
            float centerX = normalX * 300.0f;
            float centerZ = normalZ * 300.0f;
            float edgeX = dx - normalX * clearance;
            float edgeZ = dz - clearance * normalZ;
            // If the victim lies within 300 of the point clearance units out along the normal, the
            // curve cannot close on it, and the rush ends.
            if (edgeX * edgeX + edgeZ * edgeZ < 90000.0f) {
                this.beginRush();
                this.finish(delta);
                return;
            }
            // delta is in milliseconds, so step is the distance for this tick. Example: speed 300,
            // delta 16 gives step 4.8.
            float speed = this.target.getMovementSpeed() * this.speedScale;
            elapsed = delta;
            float step = speed * elapsed / 1000.0f;
            float fromCenterX = dx - centerX;
            float fromCenterZ = dz - centerZ;
            float distSq = fromCenterX * fromCenterX + fromCenterZ * fromCenterZ;
            float arcLength;
            // If the victim is inside or on the turning circle, the whole step is spent on the
            // arc.
            if (distSq <= 90000.0f) {
                arcLength = step;
            } else {
                // aimX/Z become the point where a line from the victim touches the circle,
                // relative to the charger. Example: with the victim 500 from the center, the touch
                // point lies 0.36 of the way along toward it plus 240 to the side.
                float halfDistSq = distSq * 0.5f;
                float ratio = 90000.0f / halfDistSq;
                float halfDist = (float)Math.sqrt(distSq) * 0.5f;
                float midX = (dx + centerX) * 0.5f - centerX;
                float midZ = (dz + centerZ) * 0.5f - centerZ;
                float offset = Math.copySign((float)Math.sqrt(90000.0f - ratio * ratio * halfDistSq * 0.5f), cross);
                aimX = midZ * offset / halfDist + (ratio * midX + centerX);
                aimZ = centerZ + ratio * midZ - offset * midX / halfDist;
                // Arc length to the tangent point: the arc angle, from chord length via the law
                // of cosines at radius 300, times the radius.
                arcLength = 300.0f * (float)Math.acos(1.0f - (aimX * aimX + aimZ * aimZ) * 0.5f / 90000.0f);
            }
            float newDirX;
            float newDirZ;
            // If the step goes past the touch point, the charger moves there and spends the rest
            // of the step in a straight line toward the victim; the heading becomes that line's
            // direction.
            if (step > arcLength) {
                float remaining = step - arcLength;
                float toX = dx - aimX;
                float toZ = dz - aimZ;
                float invLength = 1.0f / (float)Math.sqrt(toX * toX + toZ * toZ);
                newDirX = toX * invLength;
                newDirZ = toZ * invLength;
                this.dirX = newDirX;
                this.dirZ = newDirZ;
                position.x += aimX + remaining * newDirX;
                position.z += aimZ + remaining * newDirZ;
            } else {
                // Otherwise the charger rotates about the circle's center by step/300 radians,
                // signed toward the victim's side, and the heading turns by the same angle.
                float turn = Math.copySign(step / 300.0f, cross);
                float relZ = 0.0f - centerZ;
                float sin = MathUtils.sin(turn);
                float cos = MathUtils.cos(turn);
                float rotatedX = (0.0f - centerX) * cos - relZ * sin;
                newDirX = dirX * cos - dirZ * sin;
                newDirZ = sin * dirX + dirZ * cos;
                this.dirX = newDirX;
                this.dirZ = newDirZ;
                position.x += rotatedX + centerX;
                position.z += (0.0f - centerX) * sin + relZ * cos + centerZ;
            }
            // Renormalizing keeps rounding from changing the heading's length over many ticks.
            this.normalizeDirection();
            float angle = MathUtils.atan2(newDirX, newDirZ);
            // The yaw is wrapped from atan2's negative half into 0..2π and then halved, because
            // the quaternion takes sin and cos of half the angle.
            float halfAngle = (angle < 0.0f ? angle + 6.2831855f : angle) * 0.5f;
            float sin = MathUtils.sin(halfAngle);
            float cos = MathUtils.cos(halfAngle);
            // quaternion for a rotation about the Y axis
            this.target.getRotation().set(0.0f, sin, 0.0f, cos);
        } finally {
            PerfStats.markResume();
        }
        if (this.animator != null) {
            // The animation advances by the elapsed seconds times speedScale and the stride
            // factor.
            this.animator.update(elapsed * this.speedScale * this.target.getStrideFactor() / 1000.0f);
        }
    }

    /**
     * Called directly on an immediate hit or by GrizzRushImpactCallback after a push. It drops the
     * charge protection and damages every enemy within the skill's min range of the owner using
     * chargeStats. The pooled array is then freed, and the impact particle and run-impact sequence
     * are sent.
     */
    void onImpact(BattleUnit battleUnit) {
        this.skill.getOwnerUnit().removeBuff(TheGrizzSkill2.chargeProtection);
        RangeCondition rangeCondition = RangeCondition.ofSelfRange(this.skill.getMinRange());
        Array<BattleUnit> array = TargetSelector.findEnemiesInBounds(this.skill.getOwnerUnit(), rangeCondition);
        CombatHelper.doDamage(this.skill.getOwnerUnit(), this.skill.chargeStats, array);
        GdxPools.freeArray(array);
        EventBus.send(EffectFactory.createOffsetConfig(battleUnit, ParticleEffect2.TheGrizz_Skill2_ImpactHit, -1.0f, 1.0f));
        EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity)this.target, FrameSequences.getPath("the_grizz_skill2_run_impact")));
    }

    /**
     * Used on every non-contact exit. It releases the victim's immovable buff and plays skill2 at
     * double speed. A non-cancelable Expo.OUT tween then slides the charger forward along its
     * current heading, over the clip length divided by twice the stride factor.
     */
    private void beginRush() {
        this.rushTarget.removeBuff(TheGrizzSkill2.immovableBuff);
        float duration = AnimationPlayer.durationOf(this.target, "skill2") / (this.skill.owner.getStrideFactor() * 2.0f);
        float distance = this.target.getMovementSpeed() * this.speedScale * duration / 6.931472f;
        Vector3 vector3 = this.target.getPosition();
        DelayedEffectTask delayedEffectTask = SimulationFactory.createTimedEvent((GameEntity)this.target, aurelienribon.tweenengine.Tween.to(this.target, 5, duration).target(vector3.x + this.dirX * distance, vector3.z + distance * this.dirZ).ease(aurelienribon.tweenengine.equations.Expo.OUT)).setCancelable(false);
        ((BattleUnit)this.target).addAction(SimulationFactory.createStringFlagEffect((GameEntity)this.target, "skill2", 0, true).setSpeed(2.0f));
        ((BattleUnit)this.target).addQueuedAction(delayedEffectTask);
        // The new cooldown is the cooldown duration scaled by StatZ; it is applied only when it is
        // shorter than the remaining cooldown, so this never lengthens it.
        long newCooldown = (long)(this.skill.getCooldownDuration() * SkillStats.getStatZ(this.skill));
        if (newCooldown < this.skill.cooldown) {
            this.skill.cooldown = newCooldown;
            this.skill.owner.setTimeRemaining(newCooldown);
        }
    }

    @Override
    public final void free() {
        super.free();
    }

    /**
     * The stop takes effect at the next update, through the same beginRush-and-finish path as the
     * other aborts.
     */
    public final void stop() {
        this.stopped = true;
    }
}
