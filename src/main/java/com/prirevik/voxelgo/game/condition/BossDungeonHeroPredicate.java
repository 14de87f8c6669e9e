/*
 * Passes a reward choice only when its name resolves to a hero contained in the boss dungeon hero
 * collection of the current content stats, and fails it otherwise.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.UnitType;

final class BossDungeonHeroPredicate extends ExtraParamsBehavior {

	private RewardPredicates owner;
	
	BossDungeonHeroPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		UnitType hero = RewardPredicates.resolveHeroOrItem(condition.getValue());
		
		// The collection is fetched from the content stats on each evaluation rather than held in
		// a field.
		if (!ContentHelper.getContentStats().getBossDungeonHeroes().contains(hero)) {
			return Outcome.FAIL;
		}
		
		return Outcome.PASS;
	}

}
