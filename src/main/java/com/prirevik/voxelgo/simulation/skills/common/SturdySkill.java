package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * Gives a chance to resist stuns, slows and immobilizing effects.
 */
public class SturdySkill extends TimedSkill {

    @Override
    protected final void onInit() {
        SturdySkill$SturdyBuff buff = new SturdySkill$SturdyBuff();
        buff.setSkill(this);
        // The buff has no duration set and is added once at init, so it lasts for the whole
        // battle.
        owner.addBuff(buff, owner);
    }
}
