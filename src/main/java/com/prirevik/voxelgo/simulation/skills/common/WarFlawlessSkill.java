package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A warrior with a timed flawless buff that also blocks defenseless and energy blocking debuffs.
 */
public class WarFlawlessSkill extends TimedSkill {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The duration is fixed at 5000 ms, not taken from the skill's stats.
        WarFlawlessSkill$WarFlawless buff = (WarFlawlessSkill$WarFlawless) new WarFlawlessSkill$WarFlawless(this).setSkill(this).setDuration(5000L);
        owner.addBuff(buff, owner);
    }
}
