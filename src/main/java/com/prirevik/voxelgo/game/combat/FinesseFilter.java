package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.PowerType;

/**
 * Filter used for getting only Finesse-type heroes for Challenges
 */
final class FinesseFilter implements com.helpshift.util.ValueFilter<Hero> {
	
	@Override
	public boolean accepts(Hero obj) {
		// Null heroes are rejected; only the FINESSE unit group passes.
		return obj != null && UnitStats.getUnitGroup(obj.getUnitType()) == PowerType.FINESSE;
		
	}
	
}
