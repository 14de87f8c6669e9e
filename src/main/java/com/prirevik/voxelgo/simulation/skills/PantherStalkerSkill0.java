/*
 * Basic attack skill whose refreshChained attaches a PantherStalkerStunListener to its damage
 * source, without calling the superclass version.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class PantherStalkerSkill0 extends BasicAttackSkill {
	
	@Override
	public final void refreshChained() {
		this.damageSource.addPostListener(new PantherStalkerStunListener(this, (byte) 0));
	}
	
}
