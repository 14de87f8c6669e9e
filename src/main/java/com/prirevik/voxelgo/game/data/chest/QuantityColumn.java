/*
 * Supplies a drop-table column holding the roll's count field as a decimal string, so a count of 3
 * gives "3".
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

final class QuantityColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	QuantityColumn(ChestDropColumns owner, SimpleDTVariable$Type filter) {
		super(filter);
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		return Integer.toString(chestRoll.count);
	}

}
