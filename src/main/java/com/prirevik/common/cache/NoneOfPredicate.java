package com.prirevik.common.cache;

import java.util.List;

/**
 * Evaluator that passes only if no choice gives the outcome being looked for
 * 
 * 
 */
public final class NoneOfPredicate extends AbstractEvaluator<Typed> {

    @Override
    protected final Outcome evaluateWith(Typed c, EvalContext context, List<Choice> choices, Predicate<? super Typed> predicate, int level, boolean matched) {
        // When matched is true the test is inverted, so a choice that fails the predicate is the
        // one that makes this evaluator fail.
        Outcome lookingFor = matched ? Outcome.FAIL : Outcome.PASS;
        for (int i = 0; i < choices.size(); ++i) {
            // Stops at the first hit, so later choices are never evaluated; an empty choice list
            // always passes.
            if (predicate.evaluate(c, context, 1, choices.get(i)) == lookingFor) {
                return Outcome.FAIL;
            }
        }
        return Outcome.PASS;
    }

}
