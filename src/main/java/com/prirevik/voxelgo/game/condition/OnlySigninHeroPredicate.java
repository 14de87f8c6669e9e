/*
 * Passes a reward choice only when its name resolves to a hero that is not yet available in the
 * current content but has an upcoming daily sign-in event.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.UnitType;

final class OnlySigninHeroPredicate extends ExtraParamsBehavior {

	private RewardPredicates owner;
	
	OnlySigninHeroPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		UnitType hero = RewardPredicates.resolveHeroOrItem(condition.getValue());

		// Both conditions must hold; an available hero fails even when it has an upcoming sign-in
		// event.
		if (!ContentHelper.getContentStats().isHeroAvailable(hero) && DailySignin.hasUpcomingEvent(hero)) {
			return Outcome.PASS;
		}
		return Outcome.FAIL;
	}

}
