/*
 * Default evaluator that answers UNKNOWN to every matching and collecting call and rejects all
 * parameters. Subclasses override only the calls they support: NeededUnitsBehavior overrides
 * collect, and HasGuildPerkBehavior overrides matches and validate.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;

import java.util.List;
import java.util.Map;

public class ConditionEvaluatorBase<C extends Typed> implements Evaluator<C> {
	@Override
	public Outcome matches(C contextObject, EvalContext state) {
		return Outcome.UNKNOWN;
	}

	@Override
	public Outcome collect(C contextObject, EvalContext state, List<Choice> rewards) {
		return Outcome.UNKNOWN;
	}

	@Override
	public Outcome collectInto(C contextObject, EvalContext state, Map<String, Tally> rewards) {
		return Outcome.UNKNOWN;
	}
	
	@Override
	public void validate(String[] params, Environment2 env) {
		// Any parameter at all is reported as an error, so a subclass that takes arguments must
		// override validate.
		if (params.length > 0) {
			env.error("Extra parameters in behavior");
		}
	}
}
