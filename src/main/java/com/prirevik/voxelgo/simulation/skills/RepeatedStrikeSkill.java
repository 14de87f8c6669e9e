/*
 * Strikes the closest unit in bounds twice through delayed TargetCheckTask runs and acts as its
 * own hit listener. When a chained skill is present, each landed strike puts a damage-over-time
 * buff on the target. The listener is attached to damageSource in refreshChained, so the DOT
 * relies on that call having happened.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class RepeatedStrikeSkill extends CastingSkill implements HitListener {

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }
    
    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Registering itself sends every hit of damageSource into onHit below.
        this.damageSource.addListener(this);
    }

    @Override
    protected final void applyEffect(String eventName) {
        // two strikes, the second one delayed by 100
        for(int i = 0; i < 2; ++i) {
            // Each task reads the skill's target when it runs, not when it is queued.
            this.owner.addQueuedAction(SimulationFactory.createDelayedRunnable(this.owner, i * 100, new TargetCheckTask(this)));
        }

    }
    
    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        // Without a chained skill the strikes deal damage only, since every DOT setting comes from
        // the chained skill.
        if(target != null && this.chainedSkill != null) {
            float percent = SkillStats.getStatY(this.chainedSkill) * 0.01F;
            // The DOT's damage scales with the target's undebuffed max HP, not with its health. With
            // percent 0.2 and an undebuffed max HP of 50, the damage is 10.
            SkillBuilder damage = SkillBuilder.forDamageType(DamageType.PHYSICAL, percent * target.getUndebuffedMaxHP());
            SimpleDOT dot = new SimpleDOT();
            // The intensity comes from getPowerCost, the duration in seconds from getActiveLevel,
            // and the hit cap from getMaxHits, all of the chained skill.
            dot.setIntensity(this.chainedSkill.getPowerCost());
            dot.setDurationSeconds((float)this.chainedSkill.getActiveLevel());
            dot.setDamageSource(damage);
            dot.setMaxHits(this.chainedSkill.getMaxHits());
            // This runs once per landed strike, so two hits make two addBuff calls.
            target.addBuff(dot, this.owner);
        }

    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
