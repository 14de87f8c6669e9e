package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Scorpion Prince's second skill.
 * Fires two delayed projectiles at each of up to two targets, farthest first.
 * With a chained skill, hits also stun the target.
 */
public class ScorpionPrinceSkill2 extends CastingSkill implements HitListener
{
    @Override
    protected final void clearPrimaryTargeting()
    {
        primaryProfile.addFilter(TargetSelector.inBounds);
    }
    
    @Override
    public final void onInit()
    {
        super.onInit();
        
        // Scale the damage based on the chained skill
        if(chainedSkill != null)
        {
            damageSource.setMultiplier(SkillStats.getStatX(chainedSkill));
        }
        
        damageSource.addPostListener(this);
    }
    
    @Override
    protected final void applyEffect(String eventName)
    {
        // Farthest targets first
        targets.sort(nearestOrder);
        // Sorting nearest-first and then reversing puts the farthest target at index 0.
        targets.reverse();
        
        int volleyTargets = 0;
        int validTargetIndex = 0;
        int testTargetIndex = 0;
        
        int timeOffsetIndex = 0;
        // Each loop pass schedules two shots at one target, for at most two targets.
        while(volleyTargets < 2 && targets.size > 0)
        {
            // No more targets
            if(testTargetIndex >= targets.size)
            {
                return;
            }
            
            // Mark the current target index usable
            validTargetIndex = testTargetIndex;
            
            // Queue two projectiles at this target, 100 ms apart
            owner.addQueuedAction(SimulationFactory.createDelayedRunnable(owner, 100 * timeOffsetIndex, new ScorpionPrinceStrikeTaskA(this, validTargetIndex)));
            ++timeOffsetIndex;
            owner.addQueuedAction(SimulationFactory.createDelayedRunnable(owner, 100 * timeOffsetIndex, new ScorpionPrinceStrikeTaskB(this, validTargetIndex)));
            ++timeOffsetIndex;
            
            ++volleyTargets;
            ++testTargetIndex;
        }
    }
    
    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context)
    {
        // Without a chained skill, hits only play the dust effect.
        if(chainedSkill != null)
        {
            // Stun scaled by the chained skill
            target.addBuff(new SimpleStunBuff().setIntensity(chainedSkill.getPowerCost()).setDurationSeconds((float) chainedSkill.getActiveLevel()), owner);
        }
        
        // Play a dust effect
        EventBus.send(EffectFactory.createTargetConfig(target, target.getHitLocationType(), ParticleEffect2.ScorpionPrince_Skill2_Dust));
    }
    @Override
    protected final String getAnimationName()
    {
        return "skill2";
    }
}
