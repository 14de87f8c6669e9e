/*
 * Supplies a drop-table column that reads "true" when the roll has any hero role and "false" when
 * it is HeroRole.NONE.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.network.messages.HeroRole;

final class RolePresenceColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	RolePresenceColumn(ChestDropColumns owner, SimpleDTVariable$Type filter) {
		super(filter);
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		return Boolean.toString(chestRoll.heroRole != HeroRole.NONE);
    }

}
