/*
 * Supplies a drop-table column holding the team's stored count for the roll's secondary chest
 * flag, written as a decimal string.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.objects.AccountFlag;

final class SecondChestTypeCountColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	SecondChestTypeCountColumn(ChestDropColumns owner, SimpleDTVariable$Type filter) {
		super(filter);
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		AccountFlag secondChestType = chestRoll.secondaryFlag;
		// A null secondary flag yields "0" without querying the team, matching how the difference
		// column treats it.
		int count = secondChestType != null ? chestRoll.getTeam().getAccountFlagValue(secondChestType) : 0;
		return Integer.toString(count);
    }

}
