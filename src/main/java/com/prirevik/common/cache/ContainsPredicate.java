/*
 * Substring test of a choice's value against the parameter at the given index; the check expects
 * exactly one entry after the first parameter.
 */
package com.prirevik.common.cache;

/**
 * Passes when the choice's value contains the given parameter.
 */
public class ContainsPredicate implements Predicate<Typed> {

    @Override
    public final Outcome evaluate(Typed target, EvalContext ctx, int index, Choice c) {
        final String[] params = ctx.getParams();
        final String str = params[index];
        return Outcome.fromBoolean(c.getValue().contains(str));
    }

    @Override
    public final void check(String[] params, int index, Environment2 env) {
        // E.g. two params give num 1 and pass. One param only logs a message; three or more raise
        // an error.
        int num = params.length - 1;
        if (num == 0) {
            env.log("No string to check against in Contains predicate");
        } else if (num > 1) {
            env.error("Extra parameters in Contains predicate");
        }
    }

}
