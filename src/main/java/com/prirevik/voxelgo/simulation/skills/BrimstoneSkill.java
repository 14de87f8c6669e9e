package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class BrimstoneSkill extends BasicAttackSkill {
    /**
     * Read by the hit handler to pick the shield step and the damage multiplier.
     */
    boolean alternate = false; // toggled on each hit handled by BrimstoneHitHandler

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();

        // Have Brimstone check for his "Brimstone Basic" buff to trigger Brimstone's Buff skill 2
        damageSource.addListener(new BrimstoneHitHandler(this));
    }

}
