/*
 * Passes a reward choice only when its name resolves to a hero that the current content stats mark
 * as an ascension hero, and fails it otherwise.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.UnitType;

final class AscensionHeroPredicate extends ExtraParamsBehavior {

	private RewardPredicates owner;
	
	AscensionHeroPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		// The choice value may name a unit type or a loot item tied to a unit.
		UnitType hero = RewardPredicates.resolveHeroOrItem(condition.getValue());
		
		if (!ContentHelper.getContentStats().isAscensionHero(hero)) {
			return Outcome.FAIL;
		}
		
		return Outcome.PASS;
	}

}
