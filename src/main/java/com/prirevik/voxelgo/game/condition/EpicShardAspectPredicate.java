/*
 * Tests whether an epic gear shard belongs to a hero of a given aspect. check validates the aspect
 * argument when the condition is set up. evaluate maps the shard to its tier and the tier to its
 * hero, then compares that hero's unit group with the aspect read from the parameters at the given
 * offset. Any choice other than an epic gear shard fails.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class EpicShardAspectPredicate implements Predicate {

	private RewardPredicates owner;
	
	EpicShardAspectPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public void check(String[] baseArgs, int startOffset, Environment2 evaluator) {
		// Only entries after index 0 count as arguments, so a single-entry array is logged as
		// missing its aspect.
		int extraArgs = baseArgs.length - 1;

		if (extraArgs <= 0) {
			evaluator.log("EpicShardAspect predicate must have an argument for the target Aspect");
			return;
		}

		// check validates the argument as a PowerType, the same type evaluate reads it as.
		PowerType tag = AdNetwork.tryValueOf(PowerType.class, baseArgs[1], (PowerType) null);
		if (tag == null) {
			evaluator.log("Unknown PowerType: " + baseArgs[1]);
		}
	}

 	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		// An unknown aspect becomes PowerType.NONE rather than failing, so it passes only for
		// shards whose hero has the unit group NONE.
		PowerType aspect = AdNetwork.tryValueOf(PowerType.class, evaluator.getParams()[offset], PowerType.NONE);
		LootItemKind kind = EnumParser.lookupOrDefault(LootItemKind.class, condition.getValue(), LootItemKind.DEFAULT);
		if (kind != LootItemKind.DEFAULT) {
			if (ItemStats.getCategory(kind) == ItemCategory.EPIC_GEAR_SHARD) {
				UnitType hero = EpicGearStats.getUnitForTier(EpicGearStats.getTierFromShard(kind));
				return Outcome.fromBoolean(aspect == UnitStats.getUnitGroup(hero));
			} else {
				return Outcome.FAIL;
			}
		} else {
			return Outcome.FAIL;
		}
	}

}
