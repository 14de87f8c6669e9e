package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * Gives a chance to dodge each incoming hit.
 */
public class DodgeSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        DodgeSkill$Dodge buff = new DodgeSkill$Dodge();
        buff.setSkill(this);
        // The buff has no duration set and is added once at init, so it lasts for the whole
        // battle.
        owner.addBuff(buff, owner);
    }
}
