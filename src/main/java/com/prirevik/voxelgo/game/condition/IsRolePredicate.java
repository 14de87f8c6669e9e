/*
 * Tests whether a choice names a hero whose passive equals a HeroRole given as the predicate's
 * argument. check logs a missing or unknown role. evaluate reads the role at the given offset and
 * compares it with UnitStats.getPassive.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.UnitType;

final class IsRolePredicate implements Predicate {

	private RewardPredicates owner;
	
	IsRolePredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public void check(String[] baseArgs, int startOffset, Environment2 evaluator) {
		int extraArgs = baseArgs.length - 1;

		if (extraArgs <= 0) {
			evaluator.log("IsRole predicate must have an argument for the target HeroRole");
			return;
		}

		HeroRole role = AdNetwork.tryValueOf(HeroRole.class, baseArgs[1], (HeroRole) null);
		if (role == null) {
			evaluator.log("Unknown HeroRole: " + baseArgs[1]);
		}
	}

 	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		// An unparseable role becomes HeroRole.NONE, so it matches only heroes whose passive is
		// NONE.
		HeroRole role = AdNetwork.tryValueOf(HeroRole.class, evaluator.getParams()[offset], HeroRole.NONE);
		// Unlike the content-stat hero predicates, this does not resolve loot item names to units,
		// so such names fail.
		UnitType hero = AdNetwork.tryValueOf(UnitType.class, condition.getValue(), UnitType.DEFAULT);
		if (hero != UnitType.DEFAULT) {
			return Outcome.fromBoolean(UnitStats.getPassive(hero) == role);
		} else {
			return Outcome.FAIL;
		}
	}

}
