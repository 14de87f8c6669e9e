/*
 * Casting skill that strikes a random in-bounds target after a delay. With a chained skill, it
 * then strikes a second random unit on that target's team shortly after. applyEffect queues
 * non-cancelable, non-blocking timed events whose callbacks call applyImpact. applyImpact deals
 * the damage and dispatches the impact and lightning effects. refreshChained must run first,
 * because it builds damageSource and, with a chained skill, secondaryDamageSource2.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.RandomSelectors;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class SurgePhoenixSkill1 extends CastingSkill {

    /**
     * Set only when a chained skill exists, and applyImpact reads it only on that branch.
     */
    SkillBuilder secondaryDamageSource2;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // A new primary source is created on every refresh, replacing any earlier one.
        this.damageSource = SkillBuilder.create(this, DamageType.ATTACK_DAMAGE);
        if(this.chainedSkill != null) {
            this.secondaryDamageSource2 = SkillBuilder.create(this.chainedSkill, DamageType.ATTACK_DAMAGE);
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        // Candidates are limited to units in bounds, and one is picked at random.
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(RandomSelectors.randomPicker);
    }

    @Override
    protected final void applyEffect(String animationEvent) {
        // The target is captured now, so a later change to this.target does not redirect the
        // pending strike.
        BattleUnit impactTarget = this.target;
        aurelienribon.tweenengine.Timeline action = aurelienribon.tweenengine.Timeline.createSequence();

        // The delay is the buff duration divided by 1000 and scaled by 0.6. For example, 2000
        // gives a first strike at 1.2.
        action.delay(this.getBuffDuration() / 1000L * 0.6f);
        action.push(aurelienribon.tweenengine.Tween.call(new SurgePhoenixImpactTimer(this, impactTarget)));

        DelayedEffectTask effect = SimulationFactory.createTimedEvent(this.owner, action);

        // Non-cancelable, so once queued the strike still lands even if the owner's queue is
        // cancelled.
        effect.setCancelable(false);
        effect.setBlocking(false);

        this.owner.addQueuedAction(effect, false);

        if(this.chainedSkill != null) {
            // The filter keeps in-bounds units on the first target's team. If none is found, the
            // second strike falls back to the first target, which is then hit twice.
            BattleUnit randomAlly = TargetSelector.pickEnemyInBounds(
                    this.owner,
                    RandomSelectors.randomPicker,
                    TeamFilter.sameTeamAs(impactTarget)
            );

            BattleUnit secondImpactTarget = randomAlly != null ? randomAlly : impactTarget;
            aurelienribon.tweenengine.Timeline action2 = aurelienribon.tweenengine.Timeline.createSequence();

            // The 0.7 scale puts the second strike after the first. For example, 2000 gives 1.4
            // against 1.2.
            action2.delay(this.getBuffDuration() / 1000L * 0.7f);
            action2.push(aurelienribon.tweenengine.Tween.call(new SurgePhoenixSecondImpactTimer(this, secondImpactTarget)));

            DelayedEffectTask effect2 = SimulationFactory.createTimedEvent(this.owner, action2);

            effect2.setCancelable(false);
            effect2.setBlocking(false);

            this.owner.addQueuedAction(effect2, false);
        }
    }

    // With a chained skill, the primary damage is added to the secondary source before it hits.
    static void applyImpact(SurgePhoenixSkill1 skill, BattleUnit target) {
        // Without a chained skill, only the primary source deals damage.
        if(skill.chainedSkill == null) {
            CombatHelper.doDamage(skill.owner, skill.damageSource, target);
        } else {
            // The bonus is recomputed on every impact, so both chained strikes get a fresh value.
            // For example, a primary attack of 120 on a secondary source of 80 makes one hit built
            // from 80 plus 120.
            skill.secondaryDamageSource2.setFlatBonus(skill.damageSource.createAttack().getAmount());
            CombatHelper.doDamage(skill.owner, skill.secondaryDamageSource2, target);
        }

        // Both effects are dispatched whichever branch ran. The frame sequence is tied to the
        // owner and the lightning to the target.
        EventBus.dispatch(EffectFactory.createLabeledEntityEvent((GameEntity) skill.owner, FrameSequences.getPath("surge_phoenix_skill1_impact_a")));
        EventBus.dispatch(EffectFactory.createTargetConfig(target, "HitLocation", ParticleEffect2.SurgePhoenix_skill1_lightning_from_sky, 1.0f, 2.0f, true, false));
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
