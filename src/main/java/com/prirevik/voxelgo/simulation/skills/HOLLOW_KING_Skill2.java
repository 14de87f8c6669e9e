/*
 * Passive skill that, on init, builds the damage-source and range builders only when they are
 * missing, applies chained-skill bonuses, and attaches a fresh aura buff to its owner. The
 * package-visible fields are shared state that the aura reads and updates on every tick.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class HOLLOW_KING_Skill2 extends TimedSkill
{ 
    private HOLLOW_KING_Skill2$HollowKingAuraBuff auraBuff;
    
    protected SkillBuilder auraTargeter;
    SkillBuilder auraDamage;
    private SkillBuilder auraRange;
    int pulseCount = 0;
    float pulseTimer = 0;
    
    @Override
    public final void onInit()
    {
        super.onInit();
        if (this.auraTargeter == null)
        {
            this.auraTargeter = SkillBuilder.create(this, DamageType.PRIMARY);
        }
        if (this.auraRange == null)
        {
            this.auraRange = SkillBuilder.fixedDamage(getCooldownDuration()).setFlatBonus(0.0F);
        }
        if (this.chainedSkill != null)
        {
            this.auraTargeter.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
            // Stat Z counts seconds here, since the timer is decremented in milliseconds: a value
            // of 3 gives 3000 ms between pulses.
            this.pulseTimer = (SkillStats.getStatZ(this.chainedSkill)*1000);          
        }
        this.auraBuff = new HOLLOW_KING_Skill2$HollowKingAuraBuff(this);
        // getMinRange() serves as the aura radius and getMaxHits() as its tick interval.
        this.auraBuff.setAttacker(this.auraTargeter, getMinRange());
        this.auraBuff.setDuration(-1L);
        this.auraBuff.setInterval(getMaxHits());
        this.owner.addBuff(this.auraBuff, this.owner);
    }
}
