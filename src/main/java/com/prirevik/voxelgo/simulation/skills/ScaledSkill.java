/*
 * A basic attack whose damage source multiplier is set to 0.5 after the base init.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class ScaledSkill extends BasicAttackSkill {

	@Override
	protected final void onInit() {
		super.onInit();
		this.damageSource.setMultiplier(0.5F);
	}
}
