/*
 * Timed skill whose refresh gives its owner an InTheShadows buff lasting the skill's power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class InTheShadowsSkill extends TimedSkill {

    public InTheShadowsSkill() {
    }

    @Override
    public void refreshChained() {
        owner.addBuff(new InTheShadowsSkill$InTheShadows(this).setDuration(this.getPowerCost()), owner);
    }

}
