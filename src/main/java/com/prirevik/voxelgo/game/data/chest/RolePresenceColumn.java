package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.cache.Filter;
import com.prirevik.voxelgo.network.messages.HeroRole;

/**
 * Exposes "true" or "false" for whether the roll has a hero role other than NONE.
 */
final class RolePresenceColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	RolePresenceColumn(ChestDropColumns owner, Filter filter) {
		super(filter);
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		return Boolean.toString(chestRoll.heroRole != HeroRole.NONE);
    }

}
