package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Reduces damage taken at the expense of attack damage.
 */
public class SproutPhoenixSkill2 extends CastingSkill {

	@Override
	protected final void applyEffect(String effectEventArg) {
		// Applies stone skin for the power cost duration.
		this.owner.addBuff(new SproutPhoenixSkill2$SproutPhoenixStoneSkin(this).setDuration(getPowerCost()), this.owner);
		// Stone skin damage mitigation buff
		this.owner.addBuff(new SproutPhoenixSkill2$SproutPhoenixStoneSkinDamageMit(this).setDuration(getPowerCost()), this.owner);
	}

	@Override
	protected final String getAnimationName() {
		return "skill2";
	}
}
