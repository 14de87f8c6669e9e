/*
 * Timed skill that raises its owner's threat to 100 on init. Each refreshChained rebuilds an
 * attack-damage SkillBuilder and adds the counter-attack and damage-mitigation statuses to the
 * owner, each lasting getPowerCost.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class ClassGuardianSkill extends TimedSkill {
    SkillBuilder buffHelper;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // buffHelper must be assigned before the statuses are added, because ClassGuardian's
        // onAttack reads it through the parent skill.
        this.buffHelper = SkillBuilder.create(this, DamageType.ATTACK_DAMAGE);
        this.buffHelper.setInstant(false);
        this.owner.addBuff((new ClassGuardianSkill$ClassGuardian(this, (byte) 0)).setSkill(this).setDuration(this.getPowerCost()), this.owner);
        this.owner.addBuff((new ClassGuardianSkill$ClassGuardianDamageMit(this, (byte) 0)).setSkill(this).setDuration(this.getPowerCost()), this.owner);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        this.owner.setThreat(100.0F);
    }
}
