/*
 * Each refreshChained call adds another resist status, linked to this skill, to the owner.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ResiliantSkill extends TimedSkill {


    @Override
    public final void refreshChained() {
        this.owner.addBuff(new ResiliantSkill$ResiliantBuff().setSkill(this), this.owner);
    }
}
