/*
 * Runs a matcher against every accumulated choice, always passing 1 as the parameter index. It
 * fails on the first choice whose outcome equals PASS when expected is true, or FAIL when expected
 * is false.
 */
package com.prirevik.common.cache;

import java.util.List;

public final class AllPredicate extends AbstractEvaluator<com.prirevik.common.cache.Typed> {

    @Override
    protected final com.prirevik.common.cache.Outcome evaluateWith(
        com.prirevik.common.cache.Typed target,
        com.prirevik.common.cache.EvalContext ctx,
        List<com.prirevik.common.cache.Choice> accSet,
        com.prirevik.common.cache.Predicate<? super com.prirevik.common.cache.Typed> matcher,
        int index,
        boolean expected)
    {
        final com.prirevik.common.cache.Outcome evalOutcome = expected ? com.prirevik.common.cache.Outcome.PASS : com.prirevik.common.cache.Outcome.FAIL;
        for (int i = 0; i < accSet.size(); ++i) {
            // NOTE: All predicates are implicitly 1 parameter.
            final com.prirevik.common.cache.Outcome out = matcher.evaluate(target, ctx, 1, accSet.get(i));
            if (out == evalOutcome) {
                return com.prirevik.common.cache.Outcome.FAIL;
            }
        }
        // Reached when no choice hit that outcome, including when the list is empty; e.g. expected
        // true with outcomes [FAIL, FAIL] gives PASS.
        return com.prirevik.common.cache.Outcome.PASS;
    }

}
