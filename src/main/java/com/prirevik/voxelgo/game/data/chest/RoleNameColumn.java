/*
 * Supplies a drop-table column keyed by the roll's hero role name. Its default name set lists
 * DAMAGE, TANK and SUPPORT, but not NONE.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.network.messages.HeroRole;

import java.util.HashSet;
import java.util.Set;

final class RoleNameColumn extends AbstractNameSet {
	
	private ChestDropColumns owner;
	
	/**
	 * Unlike the sibling columns, this passes no filter type to the superclass constructor.
	 */
	RoleNameColumn(ChestDropColumns owner) {
		this.owner = owner;
	}

	@Override
	public String label(Object possible) {
	    ChestRollContext chestRoll = (ChestRollContext)possible;
		// A roll whose role is NONE produces "NONE", which is outside the default names.
		return chestRoll.heroRole.name();
	}

	@Override
	protected Set<String> loadDefaultNames() {
		Set<String> names = new HashSet<String>();
		names.add(HeroRole.DAMAGE.name());
		names.add(HeroRole.TANK.name());
		names.add(HeroRole.SUPPORT.name());
		return names;
	}

}
