/*
 * Each refreshChained, after the base refresh, adds a new threat watcher to the owner; the watcher
 * toggles the threat stat boost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;

public class BULL_DOZER_GearSkill extends AspectDamageSkill {
    @Override
	public final void refreshChained() {
        super.refreshChained();
        this.owner.addBuff(new BULL_DOZER_GearSkill$BullDozerEpicWatcher(this), this.owner);
    }
}
