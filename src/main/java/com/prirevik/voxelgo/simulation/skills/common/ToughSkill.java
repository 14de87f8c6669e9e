package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A tank that caps the damage of each attack against them at a fraction of their max HP.
 */

public class ToughSkill extends TimedSkill {

    @Override
    public final void refreshChained() {
        // The max HP is read at the time of the refresh; HP gained later does not raise the cap
        // until the next refresh.
        owner.addBuff(new ToughSkill$Tough(owner.getMaxHP()).setSkill(this), owner);
    }
}
