/*
 * A shield that turns part of each absorbed hit into primary-type skill damage with its owner as
 * both source and target. getShieldStrength must be called before any absorb, because it supplies
 * the skill and builds the damage source that absorb dereferences. A newer shield replaces an
 * older one.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class HulkShieldBuff extends SimpleShieldBuff {
    private SkillInstance skill;
    private SkillBuilder damageReflection;
    
    public HulkShieldBuff(int shieldAmount) {
        super(shieldAmount);
    }
    
    public final HulkShieldBuff getShieldStrength(SkillInstance newSkill) {
        this.skill = newSkill;
        this.damageReflection = SkillBuilder.create(newSkill, DamageType.PRIMARY);
        return this;
    }
    
    public final void addShield2(float newShieldAmount) { 
        addShield(newShieldAmount); 
    }

    @Override
    public final float absorb(float amount, AttackContext attackContext, GameEntity owner) {
        float remaining = super.absorb(amount, attackContext, owner);
        float mitigated = amount - remaining;
        // The reflected amount scales with what was mitigated: absorbing 80 of 100 with a hit
        // chance of 0.5 and stat Y of 0.4 gives 80 × 0.2 = 16.
        float dmgReturn = mitigated * (skill.getHitChance(owner) * SkillStats.getStatY(skill));
        // No reflection happens once the owner's health is zero or below.
        if (owner.getHealth() > 0) {
            damageReflection.setDamage(dmgReturn);
            CombatHelper.doDamage(owner, owner, damageReflection, skill);
        }
        return remaining;
    }
    
    @Override
    public final void copyTo(LabeledBuff targetBuff) {
        ((HulkShieldBuff)targetBuff).skill = skill;
    }
    
    @Override
    protected final boolean isSameBuff(LabeledBuff oldBuff, GameEntity caster) { return oldBuff instanceof HulkShieldBuff; }
    @Override
    protected final int getStackRule(LabeledBuff oldBuff, GameEntity caster) { return BuffResult2.REPLACE; }
    @Override
    protected final int getStackAction(LabeledBuff oldBuff, GameEntity caster) { return BuffKind.NORMAL; }
}
