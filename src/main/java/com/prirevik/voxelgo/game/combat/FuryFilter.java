package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.PowerType;

/**
 * Filter used for getting only FURY-type heroes for Challenges
 */
final class FuryFilter implements com.helpshift.util.ValueFilter<Hero> {
	
	@Override
	public boolean accepts(Hero obj) {
		// Null heroes are rejected; only the FURY unit group passes.
		return obj != null && UnitStats.getUnitGroup(obj.getUnitType()) == PowerType.FURY;
		
	}
	
}
