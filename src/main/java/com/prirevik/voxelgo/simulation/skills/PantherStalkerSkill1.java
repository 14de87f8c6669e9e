/*
 * Periodic leap skill. checkCastConditions picks the closest in-bounds enemy, pins it, makes the
 * owner ethereal for the start animation, and schedules a tween timeline that arcs the owner to a
 * point offset from the target. During the loop, onCycle damages the pinned target and heals the
 * owner, and clears the owner's actions once the target has no health. onTimer emits smoke every
 * 100 ms while a target is set. onHit queues the landing runnable and the end-animation flag, and
 * onReset clears actions and strips the pin and the owner's statuses. leapTarget and
 * updateLeapDestination are package-visible because the companion statuses read and call them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;

public class PantherStalkerSkill1 extends PeriodicSkill {

    private Attacker stalkAction;
    private Attacker loopAction;
    /**
     * Set only by a successful cast check; onReset does not clear it and only uses it to find the
     * pin to remove.
     */
    com.prirevik.voxelgo.game.objects.BattleUnit leapTarget;
    private long leapTimeMillis;
    /**
     * Updated in place; its x, y and z are copied as floats into the tween when the tween is
     * built, so later updates do not move that tween's end point.
     */
    private Vector3 leapDestination = new Vector3();
    /**
     * Milliseconds left until the next smoke puff; it starts at 250 and gets 100 added each time
     * it runs out.
     */
    private int smokeTimer = 250;

    /**
     * Update the leap destination to keep up with the target as it moves
     */
    final void updateLeapDestination() {
        // Starts at the target's position and adds a 60-unit offset along -Z, rotated by the
        // owner's angle around Y.
        this.leapDestination.set(this.leapTarget.getPosition());
        float targetRot = this.owner.getRotation().getAngleAround(Vector3.Y);
        // For example, at angle 0 the offset stays (0,0,-60), and at 90 degrees it becomes
        // (-60,0,0). The pooled vector must be freed, which the last line does.
        Vector3 temp = GdxPools.obtainVector3().set(0.0f, 0.0f, -60.0f);
        temp.rotate(Vector3.Y, targetRot);
        this.leapDestination.add(0.0f, 0.0f, 0.0f).add(temp);
        GdxPools.freeVector3(temp);
    }

    @Override
    protected final void onReset() {
        // Clears both running and queued actions before the buffs are stripped.
        this.owner.clearActions(false);
        this.owner.clearQueuedActions(false);
        // Each removal checks for the buff first, because the timed ethereal status or the pin may
        // already be gone by the time of reset.
        if (this.leapTarget != null && this.leapTarget.hasBuffOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class)) {
            this.leapTarget.removeBuff(this.leapTarget.getBuffOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class));
        }
        if (this.owner.hasBuffOfType(PantherStalkerSkill1$PantherStalkerImmovableBuff.class)) {
            this.owner.removeBuff(this.owner.getBuffOfType(PantherStalkerSkill1$PantherStalkerImmovableBuff.class));
        }
        if (this.owner.hasBuffOfType(PantherStalkerSkill1$PantherStalkerEthereal.class)) {
            this.owner.removeBuff(this.owner.getBuffOfType(PantherStalkerSkill1$PantherStalkerEthereal.class));
        }
    }

    @Override
    protected final void onCycle() {
        // Health at or below zero counts as gone; in that case the owner's actions are cleared
        // instead of damaging the target.
        if (this.leapTarget != null && this.leapTarget.getHealth() > 0.0f) {
            com.prirevik.voxelgo.game.combat.CombatHelper.doDamage(this.owner, this.stalkAction, this.leapTarget);
            // The heal uses loopAction, which is separate from the damage action, so the two can
            // be configured apart.
            com.prirevik.voxelgo.game.combat.CombatHelper.healFromSource(this.owner, this.owner, this.loopAction, this);
        } else {
            this.owner.clearActions(false);
        }
    }

    @Override
    protected final void onTimer(long elapsedMs) {
        super.onTimer(elapsedMs);
        // The elapsed time is subtracted as a long and then narrowed, e.g. 250 - 120 = 130, then
        // 130 - 140 = -10 fires one puff and leaves -10 + 100 = 90.
        this.smokeTimer = (int)((long)this.smokeTimer - elapsedMs);
        if (this.leapTarget != null && this.smokeTimer <= 0) {
            this.smokeTimer += 100;
            com.prirevik.voxelgo.game.effects.EventBus.send(EffectFactory.createTimingState(this.owner, ParticleEffect2.PantherStalker_skill1_smoke, 1L, false, false, 1.0f));
        }
    }

    @Override
    protected final void onInit() {
        super.onInit();
        // Both actions use primary damage; only stalkAction gets setSkipCasting(true).
        this.stalkAction = SkillBuilder.create(this, DamageType.PRIMARY).setSkipCasting(true);
        this.loopAction = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final String getStartAnimation() {
        return "skill1_start";
    }

    @Override
    protected final String getLoopAnimation() {
        return "skill1_loop";
    }

    @Override
    protected final String getEndAnimation() {
        // The periodic base gets no end animation; onHit queues the skill1_end flag effect
        // instead.
        return null;
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The epic buff is added only when a chained skill exists; setSkill is chained on so its
        // action is built before the buff is added.
        if (this.chainedSkill != null) {
            this.owner.addBuff(new PantherStalkerSkill1$PantherStalkerEpicBuff(this, (byte) 0).setSkill(this.chainedSkill), this.owner);
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        // Targets are enemies within bounds, and the closest one is picked.
        this.primaryProfile.addFilter(TargetSelector.enemyOnly);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
        this.primaryProfile.setEnabled(true);
    }

    @Override
    protected final boolean checkCastConditions() {
        // Targets are cleared first so a target left from an earlier cast is not reused. They are
        // cleared again on each failure path so nothing stays selected.
        this.clearTargets();
        this.updateTarget(false);
        if (!this.hasTarget()) {
            this.clearTargets();
            return false;
        }
        boolean result = super.checkCastConditions();
        if (result) {
            this.leapTarget = this.target;
            this.updateLeapDestination();
            this.leapTimeMillis = 200;
            // Status effects are cleared before the pin and ethereal statuses are added below, so
            // this call cannot wipe them.
            this.owner.getStatusEffects().clear();
            Vector3 flatDir = GdxPools.obtainVector3().set(this.leapDestination).sub(this.owner.getPosition()).nor().scl(1.5f * this.getPushDistance());
            GdxPools.freeVector3(flatDir);
            // The peak of the arc is halfway between owner and destination, raised 150 units, e.g.
            // owner at (0,0,0) and destination (200,0,0) gives (100,150,0).
            Vector3 midPoint = GdxPools.obtainVector3().set(this.owner.getPosition()).lerp(this.leapDestination, 0.5f).add(0.0f, 150.0f, 0.0f);
            // This single duration sets the ethereal status length (times 1000), the delay of the
            // timer callback, and the total span of the leap tween.
            float duration = AnimationPlayer.durationOf(this.owner, "skill1_start") / CombatConstants.getBaseAnimateSpeed();
            // Power cost divided by 1000, e.g. a cost of 3000 gives 3.0, which is handed to the
            // timer callback.
            float powerRate = this.getPowerCost() / 1000.0f;
            // The owner is passed as partner, so the pin's onDeath can strip the owner's immovable
            // and ethereal statuses.
            this.leapTarget.addBuff(new PantherStalkerSkill1$PantherStalkerTargetImmovableBuff(this, this.owner), this.owner);
            this.owner.clearQueuedActions(true);
            AiDispatcher.moveTowards(this.owner, this.leapTarget).setTimeLimit(50L);
            SimpleDurationBuff ethereal = new PantherStalkerSkill1$PantherStalkerEthereal(this, (byte) 0).setDuration((long)(1000.0f * duration));
            this.owner.addBuff(ethereal, this.owner);
            aurelienribon.tweenengine.Timeline builder = aurelienribon.tweenengine.Timeline.createParallel();
            builder.push(aurelienribon.tweenengine.Tween.call(new PantherStalkerImmovableTimer(this, this.leapTarget, powerRate)).delay(duration));
            // The hop starts after 42% of the animation and fills the rest, e.g. a duration of 1.0
            // gives a 0.42 delay and a 0.58 tween.
            float leapDelay = 0.42f * duration;
            // The owner's position vector is tweened along a linear path through the raised
            // midpoint to the destination values captured at this moment.
            builder.push(aurelienribon.tweenengine.Tween.to(this.owner.getPosition(), 7, duration - leapDelay).waypoint(midPoint.x, midPoint.y, midPoint.z).target(this.leapDestination.x, this.leapDestination.y, this.leapDestination.z).path(aurelienribon.tweenengine.TweenPaths.linear).delay(leapDelay));
            // The parallel timeline, holding the callback and the hop, runs as a timed event
            // through applyEffect.
            this.applyEffect(SimulationFactory.createTimedEvent(this.owner, builder).setEffect(this.owner.getPosition(), 2, this.leapDestination.y));
            // Its values were already copied into the tween, so the pooled vector can be returned.
            GdxPools.freeVector3(midPoint);
        }
        if (!result) {
            this.clearTargets();
        }
        return result;
    }

    @Override
    public final float getPushDistance() {
        float result = super.getPushDistance();
        // Falls back to 100 when the base value is zero or negative.
        return result > 0.0f ? result : 100.0f;
    }

    @Override
    protected final void onHit() {
        super.onHit();
        // The target is captured now, so the landing runnable keeps this unit even if this.target
        // changes before it runs.
        BattleUnit currentTarget = this.target;
        this.queueEffect(SimulationFactory.createRunnableEvent(this.owner, new PantherStalkerSkill1Landing(this, currentTarget)).setRecyclable(false));
        // Queued after the landing and played at the animation-delay speed; like the landing
        // event, it is marked non-recyclable.
        this.queueEffect(SimulationFactory.createStringFlagEffect(this.owner, "skill1_end", 1, false).setSpeed(this.getAnimationDelay()).setRecyclable(false));
    }
}
