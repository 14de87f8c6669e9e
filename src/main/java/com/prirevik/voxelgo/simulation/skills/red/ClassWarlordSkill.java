/*
 * Each refreshChained adds a new warlord ticker to the owner, bound to this skill, with its
 * interval taken from getMaxHits.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ClassWarlordSkill extends TimedSkill {

	@Override
	public final void refreshChained() {
		super.refreshChained();
		owner.addBuff(new ClassWarlordSkill$ClassWarlordTicker(this).setSkill(this).setInterval(this.getMaxHits()), owner);
	}

}
