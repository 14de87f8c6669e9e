/*
 * At init, builds a primary-type healing builder and attaches a MedicBuff to the owner. The
 * builder is assigned before the buff is added, so the buff's round-end heal always finds it set.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class MedicSkill extends TimedSkill {

    SkillBuilder healing;

    @Override
    protected final void onInit() {
        this.healing = SkillBuilder.create(this, DamageType.PRIMARY);
        this.owner.addBuff(new MedicSkill$MedicBuff(this), this.owner);
    }
}
