/*
 * Predicate that gives FAIL for every choice and accepts any parameters; the default table
 * registers it as False and Fail.
 */
package com.prirevik.common.cache;

public final class FailPredicate implements Predicate<Typed> {

    @Override
    public final Outcome evaluate(Typed target, EvalContext ctx, int index, Choice c) {
        return Outcome.FAIL;
    }

    @Override
    public final void check(String[] params, int index, Environment2 env) {
        // Takes no parameters to check.
    }

}
