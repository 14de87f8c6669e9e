package com.prirevik.common.cache;

/**
 * Simple predicate that always passes
 */
public final class AlwaysPassPredicate implements Predicate<Typed> {

    @Override
    public final Outcome evaluate(Typed c, EvalContext context, int level, Choice choice) {
        // Ignores its arguments, including a null choice.
        return Outcome.PASS;
    }

    @Override
    public final void check(String[] params, int level, Environment2 env) {
        // Don't really need to check anything
    }

}
