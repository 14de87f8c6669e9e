/*
 * Hands a freshly created buff to units on the owner's side. refreshChained gives one to every
 * other unit on that side, unless fair-fight checking is on and the owner has fair fight.
 * onTargetHit gives one to a hit target on the owner's side when the stat data is enabled.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

/** Skill that applies its buff to a selected group of units. */
public class AreaAttackSkill extends StatBoostSkill {
	@Override
	public final void refreshChained() {
		if (statData.checkFairFight && LionKnightSkill2$LionKnightFairFight.hasFairFight(owner)) {
			return;
		}
		Array<BattleUnit> allies = TargetSelector.findOwnSide(owner, TargetPredicates.notSelf);
		for (BattleUnit ally : allies) {
			ally.addBuff(createBuff(), owner);
		}
		// The array comes from a pool, so it is returned only after the loop is done with it.
		com.prirevik.voxelgo.util.GdxPools.freeArray(allies);
	}

	@Override
	public final void onTargetHit(BattleUnit target) {
		if (statData.enabled && TargetSelector.areSameSide(owner, target)) {
			target.addBuff(createBuff(), owner);
		}
	}

}
