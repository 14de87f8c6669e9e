/*
 * Grants the configured buff to units on the owner's side. refreshChained gives a new instance to
 * each unit findOwnSide returns. onTargetHit gives one to a same-side target only when the data's
 * no-source flag is set.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Adds the buff to every unit that findOwnSide returns, and to same-side units this skill hits.
 */
public class AreaBuffBoostSkill extends BuffBoostSkill {

	@Override
	public final void refreshChained() {
	    Array<BattleUnit> units = TargetSelector.findOwnSide(owner);
        for (GameEntity e : units) {
		    // The owner is passed over unless the auto-disabled flag is set, so by default only
		    // its allies get the buff here.
		    if (e == owner && !buffData.isAutoDisabled()) {
		        continue;
		    }
		    e.addBuff(createBuff(), owner);
		}
		// The list comes from a pool and is returned to it here, so no reference to it may be kept
		// after the loop.
		GdxPools.freeArray(units);
	}
	
	@Override
	public final void onTargetHit(BattleUnit target) {
		if (buffData.isNoSourceRequired() && TargetSelector.areSameSide(owner, target)) {
			target.addBuff(createBuff(), owner);
		}
	}
	
	@Override
	protected final boolean checkCastConditions() {
		// Cast conditions are always reported as unmet.
		return false;
	}
}
