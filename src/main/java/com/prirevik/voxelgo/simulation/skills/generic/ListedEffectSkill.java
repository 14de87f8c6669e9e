/*
 * On each hit, queues one string flag effect on the owner, with count 1, for every string the
 * subclass's active profile returns.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

public abstract class ListedEffectSkill extends CountedSkill {
	@Override
	protected void onHit() {
		for (String effect : this.getActiveProfile()) {
			queueEffect(SimulationFactory.createStringFlagEffect(owner, effect, 1, false));
		}
	}

	protected abstract Array<String> getActiveProfile();
}
