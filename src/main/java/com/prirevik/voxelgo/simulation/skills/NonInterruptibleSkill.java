/*
 * PacifistWeaponSkill subclass whose only change is that shouldShowTips returns false.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.PacifistWeaponSkill;

public class NonInterruptibleSkill extends PacifistWeaponSkill {
	
	public NonInterruptibleSkill() {
		super();
	}

	@Override
	protected final boolean shouldShowTips() {
		return false;
	}
}
