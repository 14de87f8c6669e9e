/*
 * Each refreshChained, after the base refresh, adds a new health watcher to the owner with this
 * skill as both skill and source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class BROOM_GUARD_Skill2 extends TimedSkill {
    @Override
	public final void refreshChained() {
        super.refreshChained();
        this.owner.addBuff(new BROOM_GUARD_Skill2$BroomGuardWatcher(this, this), this.owner);
    }
}
