/*
 * Passes when a choice's value equals the parameter at the given index exactly, case included; the
 * check expects exactly one entry after the first parameter.
 */
package com.prirevik.common.cache;

public final class EqualsPredicate implements Predicate<Typed> {

    @Override
    public final Outcome evaluate(Typed target, EvalContext ctx, int index, Choice c) {
        final String[] params = ctx.getParams();
        final String str = params[index];
        // Comparing from the parameter side makes a null choice value a FAIL.
        return Outcome.fromBoolean(str.equals(c.getValue()));
    }

    @Override
    public final void check(String[] params, int index, Environment2 env) {
        int num = params.length - 1;
        if (num == 0) {
            env.log("No string to check against in Equals predicate");
        } else if (num > 1) {
            env.error("Extra parameters in Equals predicate");
        }
    }

}
