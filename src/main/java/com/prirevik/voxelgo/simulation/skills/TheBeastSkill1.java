/*
 * Leap skill that picks the farthest in-bounds unit, jumps in an arc to a landing point short of
 * it, and deals damage when the animation's trigger effect fires. refreshChained must run before a
 * chained cast, because checkCastConditions heals through epicBonus, which only refreshChained
 * builds. A cast clears the owner's status effects and grants the chained bonuses. It then
 * schedules a parallel tween timeline: the flight runs during the loop animation, a jump listener
 * fires when the flight ends, and a removal listener runs after the end animation. An ethereal
 * buff covers the start and loop time. onTimer refreshes the target and the aim point every 200
 * ms.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.CountedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Leaps at the target and deals physical damage when the trigger effect fires.
 */
public class TheBeastSkill1 extends CountedSkill {

    /**
     * Damage builder that onTriggerEffect uses. It is rebuilt by each refreshChained call, and its
     * flat bonus is the chained skill's stat X.
     */
    SkillBuilder damageBonus;

    /**
     * Unit captured at cast time. It is kept apart from target because onTimer keeps calling
     * updateTarget, while the damage and aim point must follow the unit that was jumped at.
     */
    BattleUnit jumpTarget;

    /**
     * Number of epic buff pairs granted so far. It only grows, so the cap of chained stat W holds
     * across casts.
     */
    private int epicAttackCount;

    /**
     * Fixed amount used as a self-heal. For example, with max HP 2000 and chained Y of 10, it is
     * 2000 × 0.1 = 200.
     */
    private SkillBuilder epicBonus;

    /**
     * Milliseconds until the next retarget. It is set to 200 at cast and counted down by onTimer.
     */
    private long cooldownTimer;
    /**
     * Reused aim point, rewritten in place by updateTargetPosition and handed to the aim effect in
     * onHit.
     */
    private Vector3 targetPosition = new Vector3();

    @Override
    protected final void clearPrimaryTargeting() {
        // The cast needs a target: the farthest in-bounds candidate, chosen without aggressive
        // targeting.
        this.primaryProfile.setRequiresTarget(true);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.farthestTargeter);
        this.primaryProfile.setAggressive(false);
    }

    @Override
    protected final boolean checkCastConditions() {
        this.resetTargets();
        this.updateTarget(false);
        if (!this.hasTarget()) {
            return false;
        } else {
            this.jumpTarget = this.target;
            this.cooldownTimer = 200L;
            this.updateTargetPosition();
            this.owner.getStatusEffects().clear();
            // The distance is measured before the parent check and before any movement. If the
            // target is already inside the minimum range, the leap lands in place.
            final boolean flag = AiDispatcher.distance(this.owner, this.jumpTarget) < this.getMinRange();
            if (super.checkCastConditions()) {

                if (this.chainedSkill != null) {
                    CombatHelper.heal(this.owner, this.owner, this.epicBonus.createAttack(), this);
                    // With chained W of 3, the first three casts each add an attack and attack
                    // speed buff. Later casts still heal and set the flat bonus.
                    if (this.epicAttackCount < SkillStats.getStatW(this.chainedSkill)) {
                        ++this.epicAttackCount;
                        this.owner.addBuff(new TheBeastSkill1$BeastEpicAttack(this).setAttackDamage(SkillStats.getStatZ(this.chainedSkill)), this.owner);
                        this.owner.addBuff(new TheBeastSkill1$BeastEpicAttackSpeed(this).setAttackSpeedModifier(SkillStats.getStatY(this.chainedSkill) * 0.01f), this.owner);
                    }
                    // Sets the same value as refreshChained, so a cast uses the current chained
                    // stat X.
                    this.damageBonus.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
                }

                Vector3 vector32;
                if (flag) {
                    // Too close to leap forward, so the landing point starts at the owner's own
                    // position, clamped to the arena.
                    AiDispatcher.clampToArena(vector32 = GdxPools.obtainVector3().set(this.owner.getPosition()));
                } else {
                    // Otherwise the landing point lies on the line to the target, stopped
                    // getMinRange() short of it. For example, at a distance of 500 with a
                    // scale of 50, it lands 450 along the line.
                    final float f2 = ((vector32 = GdxPools.obtainVector3().set(this.jumpTarget.getPosition()).sub(this.owner.getPosition())).len());
                    vector32.nor().scl(f2 - this.getMinRange()).add(this.owner.getPosition());
                }
                // Offset from the owner toward the landing point, 1.5 × getMinRange() long. When
                // the landing point equals the owner's position, libGDX nor leaves the zero vector
                // unchanged, so the offset is zero.
                final Vector3 vector33 = GdxPools.obtainVector3().set(vector32).sub(this.owner.getPosition()).nor().scl(this.getMinRange() * 1.5f);
                // Pulls the landing point back a further 1.5 × getMinRange() toward the
                // owner. With a scale of 50, that is 75 units.
                vector32.sub(vector33);
                // Pooled vectors must go back to GdxPools once used; this one is no longer needed.
                GdxPools.freeVector3(vector33);
                // Arc apex: halfway along the jump and raised 100 units. For example, from (0,0,0)
                // to (300,0,0), the apex is (150,100,0).
                final Vector3 vector34 = GdxPools.obtainVector3().set(this.owner.getPosition()).lerp(vector32, 0.5f).add(0.0f, 100.0f, 0.0f);
                // Each phase duration is the clip length divided by the base animate speed, in the
                // units used for the tween delays below; the buff duration multiplies them by
                // 1000.
                final float f3 = AnimationPlayer.durationOf(this.owner, "skill1start") / CombatConstants.getBaseAnimateSpeed();
                final float f4 = AnimationPlayer.durationOf(this.owner, "skill1loop") / CombatConstants.getBaseAnimateSpeed();
                final float f5 = AnimationPlayer.durationOf(this.owner, "skill1end") / CombatConstants.getBaseAnimateSpeed();
                this.owner.clearQueuedActions(true);
                AiDispatcher.moveTowards(this.owner, this.jumpTarget).setTimeLimit(50L);
                // Lasts for the start plus the loop phase. For example, 0.3 + 0.5 gives 800 ms,
                // which ends as the flight ends.
                final SimpleDurationBuff buffInstance = new TheBeastSkill1$BeastJumpEthereal((byte) 0).setDuration((long) (1000.0f * (f3 + f4)));
                this.owner.addBuff(buffInstance, this.owner);
                // All three tweens start together, and their delays set the order: flight after
                // start, jump listener at the end of the loop, and buff removal after the end
                // clip.
                final aurelienribon.tweenengine.Timeline with = aurelienribon.tweenengine.Timeline.createParallel();
                with.push((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new BeastJumpListener(this)).delay(f3 + f4));
                with.push((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new BeastBuffRemovalListener(this, buffInstance)).delay(f3 + f4 + f5));
                // Moves the owner's position vector over the loop duration, through the apex to
                // the landing point, with an ease-out quad.
                with.push((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(this.owner.getPosition(), 7, f4).waypoint(vector34.x, vector34.y, vector34.z).target(vector32.x, vector32.y, vector32.z).ease(aurelienribon.tweenengine.TweenEquations.easeOutQuad).path(aurelienribon.tweenengine.TweenPaths.linear).delay(f3));
                this.applyEffect(SimulationFactory.createTimedEvent(this.owner, with).setEffect(this.owner.getPosition(), 2, vector32.y).setRecyclable(false));
                // Safe to free, because the tween and the effect took the coordinates as float
                // values rather than keeping the vectors.
                GdxPools.freeVector3(vector32);
                GdxPools.freeVector3(vector34);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean canActOn() {
        // The skill can only act with at least 50 energy; 49.9 gives false.
        return this.owner.getEnergy() < 50.0f ? false : true;
    }

    @Override
    public final boolean tryActivate(final boolean flag) {
        // Passes the parent's result through unchanged.
        if (!super.tryActivate(flag)) {
            return false;
        }
        return true;
    }

    @Override
    public final void refreshChained() {

        super.refreshChained();
        // Built again on each call. epicBonus is only rebuilt while a chained skill exists, and it
        // captures max HP at this moment, so later HP changes apply only after the next refresh.
        this.damageBonus = SkillBuilder.create(this, DamageType.PRIMARY);
        if (this.chainedSkill != null) {
            this.damageBonus.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
            this.epicBonus = SkillBuilder.fixedDamage(this.owner.getMaxHP() * (SkillStats.getStatY(this.chainedSkill) * 0.01f));
        }

    }

    /**
     * Aim point on the line from the owner toward jumpTarget, at the length AiDispatcher.distance
     * reports, and flattened to y = 0. It does nothing without a jump target.
     */
    private void updateTargetPosition() {
        BattleUnit target = this.jumpTarget;
        if (target == null || this.targetPosition == null) {
            return;
        }

        final float f = AiDispatcher.distance(this.owner, target);
        this.targetPosition.set(target.getPosition()).sub(this.owner.getPosition()).nor().scl(f).add(this.owner.getPosition());
        this.targetPosition.y = 0.0f;
    }

    @Override
    protected final void onInit() {
        super.onInit();
    }

    @Override
    protected final void onTimer(final long n) {
        // The method adds 200 instead of resetting to 200, so any overshoot carries over. For
        // example, a timer of 50 and n of 80 give -30, then 170.
        this.cooldownTimer -= n;
        if (this.cooldownTimer <= 0L) {
            this.cooldownTimer += 200L;
            this.updateTarget(false);
            this.updateTargetPosition();
        }
    }

    @Override
    protected final void onTriggerEffect(final String s, final String s2) {
        // Only a key ending in trigger_effect counts, and only once remainingHits is 0. The owner
        // gains Rage for the effect duration, and then jumpTarget takes the damage.
        if (s.endsWith("trigger_effect") && this.remainingHits == 0) {

            this.owner.addBuff(new Rage().setDuration(this.getEffectDuration()), this.owner);
            CombatHelper.doDamage(this.owner, this.damageBonus, this.jumpTarget);
        }
    }

    @Override
    protected final void onHit() {

        // Queues the three leap clips in order, then aims at targetPosition within getMinRange(),
        // and then queues the attack flag.
        this.queueEffect(SimulationFactory.createStringFlagEffect(this.owner, "skill1start", 1, false));
        this.queueEffect(SimulationFactory.createStringFlagEffect(this.owner, "skill1loop", 1, false));
        this.queueEffect(SimulationFactory.createStringFlagEffect(this.owner, "skill1end", 1, false));
        this.queueEffect(SimulationFactory.createUnitAimEffect(this.owner, this.targetPosition, this.getMinRange(), this.jumpTarget));

        this.queueEffect(SimulationFactory.createStringFlagEffect(this.owner, "attack", 1, false));

    }
}
