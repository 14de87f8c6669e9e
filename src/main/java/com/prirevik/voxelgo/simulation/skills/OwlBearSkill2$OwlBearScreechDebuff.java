/*
 * BrokenDefensesDebuff subtype marked as IDebuff that holds the OwlBearSkill2 instance that
 * applied it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IDebuff;

public class OwlBearSkill2$OwlBearScreechDebuff extends BrokenDefensesDebuff implements IDebuff {
	private OwlBearSkill2 skill;
	
	public OwlBearSkill2$OwlBearScreechDebuff(OwlBearSkill2 skill) {
		this.skill = skill;
	}
}
