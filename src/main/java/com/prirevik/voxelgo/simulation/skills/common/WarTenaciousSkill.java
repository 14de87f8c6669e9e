package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A tank with a timed sturdy buff that also blocks charm.
 */
public class WarTenaciousSkill extends TimedSkill {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        WarTenaciousSkill$WarTenaciousBuff buff = new WarTenaciousSkill$WarTenaciousBuff(this);
        buff.setSkill(this);
        // The buff has the power cost as its duration, unlike the permanent Sturdy.
        owner.addBuff(buff.setDuration(this.getPowerCost()), owner);
    }
}
