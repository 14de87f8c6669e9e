/*
 * Tests whether a choice names a hero whose unit group equals an aspect given as the predicate's
 * argument. check logs a missing or unknown PowerType argument. evaluate reads the argument at the
 * given offset and compares it with UnitStats.getUnitGroup.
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
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class IsAspectPredicate implements Predicate {

	private RewardPredicates owner;
	
	IsAspectPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public void check(String[] baseArgs, int startOffset, Environment2 evaluator) {
		int extraArgs = baseArgs.length - 1;

		if (extraArgs <= 0) {
			evaluator.log("Aspect predicate must have an argument for the target Aspect");
			return;
		}

		PowerType aspect = AdNetwork.tryValueOf(PowerType.class, baseArgs[1], (PowerType) null);
		if (aspect == null) {
			evaluator.log("Unknown AspectType: " + baseArgs[1]);
		}
	}

 	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		// An unparseable aspect falls back to PowerType.NONE instead of failing outright.
		PowerType aspect = AdNetwork.tryValueOf(PowerType.class, evaluator.getParams()[offset], PowerType.NONE);
		// Only a unit type name counts here, not a loot item; an unparseable name becomes DEFAULT
		// and fails.
		UnitType hero = AdNetwork.tryValueOf(UnitType.class, condition.getValue(), UnitType.DEFAULT);
		if (hero != UnitType.DEFAULT) {
			return Outcome.fromBoolean(UnitStats.getUnitGroup(hero) == aspect);
		} else {
			return Outcome.FAIL;
		}
	}

}
