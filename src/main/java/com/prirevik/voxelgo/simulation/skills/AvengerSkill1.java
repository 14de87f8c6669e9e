package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Avenger;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.targeting.ConeFilter;
import com.prirevik.voxelgo.game.combat.CombatHelper;

/**
 * Avenger's first skill: damages targets in a 60 degree cone.
 * With a chained skill it costs the owner health, and on the second hit
 * it grants Avenger buffs built from the owner's Avenger skill.
 */
public class AvengerSkill1 extends CastingSkill
{
    /** Builder for the health cost applied to the owner */
    private SkillBuilder shieldBuff;
    /** The owner's Avenger skill, if any */
    private SkillInstance avengerUnit;
    
    @Override
    protected final void clearPrimaryTargeting()
    {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.addFilter(ConeFilter.ofAngle(60f).setInUse(false));
        primaryProfile.finish(true);
    }
    
    @Override
    public final void onInit()
    {
        super.onInit();
        
        // shieldBuff and avengerUnit are set only with a chained skill. Otherwise they stay null,
        // and applyEffect checks chainedSkill before using them.
        if(chainedSkill != null)
        {
            shieldBuff = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
            // The health cost resolves instantly and counts as a final hit.
            shieldBuff.setInstant(true).markFinishedOnUse(true);
            
            // Cache the Avenger skill
            avengerUnit = owner.findSkill(AbilityType.AVENGER);
        }
    }
    
    @Override
    protected final void applyEffect(String eventName)
    {
        if(chainedSkill != null)
        {
            // Update cost as a max percent
            float cost = Math.min(owner.getHealth() - 1, owner.getMaxHP() * SkillStats.getStatY(chainedSkill));
            // At 1 HP or below the cost is not positive, so no cost is charged.
            if(cost > 0)
            {
                shieldBuff.setDamage(cost);
                CombatHelper.doDamage(owner, shieldBuff, owner);
            }
            
            // Scale damage ratio to damage source
            damageSource.setMultiplier(SkillStats.getStatX(chainedSkill));
        }
        else
        {
            // Without a chained skill the damage is scaled to 0.
            damageSource.setMultiplier(0F);
        }
        
        CombatHelper.doDamage(owner, damageSource, targets);
        
        // Grant Avenger buffs on the second hit
        if(hitCount == 2 && chainedSkill != null && avengerUnit != null)
        {
            // Add the buff once per stack
            for(int i = 0; i < SkillStats.getStatZ(chainedSkill); ++i)
            {
                Avenger avenger = new Avenger();
                // Each buff ticks every 1000 ms with a duration of -1, and its health cost comes
                // from stat X of the Avenger skill.
                avenger.setAttackDamage(SkillStats.getStatY(avengerUnit)).setSkillBuilder(SkillBuilder.create(avengerUnit, DamageType.PRIMARY).setDamage(SkillStats.getStatX(avengerUnit))).setInterval(1000).setDuration(-1L);
                owner.addBuff(avenger, owner);
            }
        }
    }
    @Override
    protected final String getAnimationName()
    {
        return "skill1";
    }
}
