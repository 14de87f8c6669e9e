package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A timed skill that, after the base init, gives its owner one lifesteal buff bound to this skill.
 */
public class LifeStealSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        super.onInit();
        owner.addBuff(new LifeStealSkill$LifeStealBuff().setSkill(this), owner);
    }
}
