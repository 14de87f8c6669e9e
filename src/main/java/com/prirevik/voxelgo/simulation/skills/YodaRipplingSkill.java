/*
 * A cast skill that gives energy to each unit in the inherited targets list and plays two particle
 * effects on each of them. Its targeting has no picker and needs no target, and animation tasks
 * queued for it play at double speed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class YodaRipplingSkill extends CastingSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(BlessBuff.ALWAYS_TARGET);
        primaryProfile.addFilter(TargetPredicates.notSelf);
        // With no picker and no required target, the cast can go ahead without a primary target.
        // applyEffect reads targets instead.
        primaryProfile.setPicker((TargetPicker) null);
        primaryProfile.setRequiresTarget(false);
    }

    @Override
    protected final void applyEffect(String animationName) {
        for (int i = 0; i < targets.size; ++i) {
            final BattleUnit target = targets.get(i);

            // Units that pass isValidTarget get the first stat and the rest get the second.
            // Example: with stats 20 and 10, a valid unit gets 20 and any other gets 10.
            float percent = isValidTarget(target) ? SkillStats.getStatX(this) : SkillStats.getStatY(this);
            CombatHelper.tryAddEnergy(owner, target, percent, true, true, false, this);

            EventBus.dispatch(EffectFactory.createTimingState(target, ParticleEffect2.Yoda_Skill2_Rippling_Base, -1L, true, false, 1.0f));
            EventBus.dispatch(EffectFactory.createTargetConfig(target, ParticleEffect2.Yoda_Skill2_Rippling_Dots));
        }
    }

    @Override
    protected final void queueEffect(SimulationTask<?> superAction) {
        // Only animation tasks are sped up, to 2.0. Any other task is queued unchanged.
        if (superAction instanceof AnimationAction) {
            ((AnimationAction) superAction).setSpeed(2.0f);
        }

        // Called after the speed is set, so the task is already at double speed when it is queued.
        super.queueEffect(superAction);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }



}
