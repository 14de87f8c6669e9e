/*
 * At init, builds a primary-type healing builder and then attaches a RegenBuff, so the builder is
 * already set when the buff arrives.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class RegenSkill extends TimedSkill {

    SkillBuilder healing;

    @Override
    protected final void onInit() {
        this.healing = SkillBuilder.create(this, DamageType.PRIMARY);
        this.owner.addBuff(new RegenSkill$RegenBuff(this), this.owner);
    }
}
