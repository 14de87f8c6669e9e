/*
 * Passes a reward choice only when its name resolves to a hero with an upcoming daily sign-in
 * event, whatever its availability.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.network.messages.UnitType;

final class SigninHeroPredicate extends ExtraParamsBehavior {

	private RewardPredicates owner;
	
	SigninHeroPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		UnitType hero = RewardPredicates.resolveHeroOrItem(condition.getValue());
		
		// Unlike OnlySigninHeroPredicate, an already available hero still passes here.
		if (!DailySignin.hasUpcomingEvent(hero)) {
			return Outcome.FAIL;
		}
		
		return Outcome.PASS;
	}

}
