/*
 * Supplies a drop-table column holding the team's stored count for the roll's primary chest flag,
 * written as a decimal string.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.objects.AccountFlag;

final class FirstChestTypeCountColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	FirstChestTypeCountColumn(ChestDropColumns owner, SimpleDTVariable$Type filter) {
		super(filter);
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		AccountFlag chestType = chestRoll.primaryFlag;
		// A null primary flag yields "0" without querying the team.
		int count = chestType != null ? chestRoll.getTeam().getAccountFlagValue(chestType) : 0;
		return Integer.toString(count);
	}

}
