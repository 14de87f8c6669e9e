package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class CARL_NIVORE_Skill1 extends CastingSkill
{
    @Override
    protected String getAnimationName() {
        return "skill1";
    }

    @Override
    protected void applyEffect(String eventKey) {
        // The invincible bonus applies only when there is a chained skill. It is added onto the
        // builder, which is reset first so a bonus from the last cast never carries over.
        damageSource.setFlatBonus(0);
        if(target != null && chainedSkill != null)
        {
            // Invincible targets grant extra flat damage
            if(target.hasBuffOfType(IInvincible.class)) {
                damageSource.setFlatBonus(damageSource.getFlatBonus() + SkillStats.getStatX(chainedSkill));
            }
        }

        CombatHelper.doDamage(owner, damageSource, target);
        // The mitigation buff replaces any earlier one, and its duration is the power cost.
        owner.addBuff(new CARL_NIVORE_Skill1$CarlNivoreDamageMitigation(this, owner).setDuration(getPowerCost()), owner);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();

        // The builder is rebuilt on each refresh, so changes to the flat bonus last only until the
        // next refresh.
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        damageSource.addListener(new CarlNivoreSkill1Listener(this));
    }

    @Override
    public void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();

        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }
}
