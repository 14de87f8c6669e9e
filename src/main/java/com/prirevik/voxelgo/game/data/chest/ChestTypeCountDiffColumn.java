/*
 * Supplies a drop-table column whose value is the team's count for the roll's primary chest flag
 * minus its count for the secondary flag, as a decimal string.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.objects.AccountFlag;

final class ChestTypeCountDiffColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	ChestTypeCountDiffColumn(ChestDropColumns owner, SimpleDTVariable$Type filter) {
		super(filter);
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		AccountFlag secondChestType = chestRoll.secondaryFlag;
		// A missing secondary flag counts as 0, so the result is then just the primary count; with
		// counts 5 and 2 the label is "3", and it turns negative when the secondary count is
		// larger.
		int secondCount = secondChestType != null ? chestRoll.getTeam().getAccountFlagValue(secondChestType) : 0;
		AccountFlag chestType = chestRoll.primaryFlag;
		int firstCount = chestType != null ? chestRoll.getTeam().getAccountFlagValue(chestType) : 0;
		return Integer.toString(firstCount - secondCount);
	}

}
