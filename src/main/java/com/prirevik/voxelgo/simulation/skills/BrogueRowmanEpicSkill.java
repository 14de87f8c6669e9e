/*
 * A timed skill that, on init, gives its owner three self-buffs, each active only while the owner
 * is blessed: outgoing damage amplification, taken-damage reduction and a periodic heal.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class BrogueRowmanEpicSkill extends TimedSkill {
    protected SkillBuilder healTrigger;

    @Override
    public final void onInit() {
        super.onInit();
        this.owner.addBuff(new BrogueRowmanEpicSkill$RowmanEpicDamageAmp(this), this.owner);
        this.owner.addBuff(new BrogueRowmanEpicSkill$RowmanEpicTakenDamageReduction(this), this.owner);
        // The heal ticks at this skill's tick interval.
        this.owner.addBuff(new BrogueRowmanEpicSkill$RowmanEpicHeal(this).setIntervalAndTickMode(this.getTickInterval(), true), this.owner);
        // This builder is only a starting value, because each heal tick overwrites it with a fixed
        // amount.
        this.healTrigger = SkillBuilder.create(this, DamageType.ATTACK_DAMAGE);
    }

}
