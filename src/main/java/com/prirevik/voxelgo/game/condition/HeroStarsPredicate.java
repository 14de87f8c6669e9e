/*
 * Matches a hero's star cap exactly against a number given as the predicate's argument. check
 * makes sure the argument is present and an integer. evaluate parses it with comma support and
 * compares it with UnitStats.getStarCap for the resolved hero.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroStarsPredicate implements Predicate {

	private RewardPredicates owner;
	
	HeroStarsPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public void check(String[] baseArgs, int startOffset, Environment2 evaluator) {
		int extraArgs = baseArgs.length - 1;

		if (extraArgs <= 0) {
			evaluator.log("Must specify target number of stars for HeroStars");
			return;
		}

		SupportUtils.validateIntArg(baseArgs, 1, evaluator);
	}

 	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		int numStars = StringParser.parseIntWithCommas(evaluator.getParams()[offset]);
		UnitType hero = RewardPredicates.resolveHeroOrItem(condition.getValue());
		
		// Only equality passes; for example a target of 3 fails a hero whose cap is 4.
		if (UnitStats.getStarCap(hero) != numStars) {
			return Outcome.FAIL;
		}
		
		return Outcome.PASS;
	}

}
