package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A unit that may shrug off each debuff put on it: the Flawless status rolls the skill's hit
 * chance against every incoming debuff.
 */
public class FlawlessSkill extends TimedSkill {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        owner.addBuff(new FlawlessSkill$Flawless().setSkill(this), owner);
    }
}
