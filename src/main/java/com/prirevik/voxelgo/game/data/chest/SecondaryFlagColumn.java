package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

/**
 * Exposes the roll's secondary increment (itemRoll, the IsItemRoll column) as the string "true" or "false".
 */
final class SecondaryFlagColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	SecondaryFlagColumn(ChestDropColumns owner, SimpleDTVariable$Type filter) {
		super(filter);
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		return Boolean.toString(chestRoll.itemRoll);
	}

}
