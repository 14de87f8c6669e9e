/*
 * Passes a choice when its value starts with the context parameter at the given level, and checks
 * that exactly one parameter follows the first.
 */
package com.prirevik.common.cache;

/**
 * Predicate that matches choices whose value starts with the parameter at the given level.
 *
 *
 */
public final class StartsWithPredicate implements Predicate<Typed> {

    @Override
    public final Outcome evaluate(Typed c, EvalContext context, int level, Choice choice) {
        String name = context.getParams()[level];
        return Outcome.fromBoolean(choice.getValue().startsWith(name));
    }

    @Override
    public final void check(String[] params, int level, Environment2 env) {
        // Two params give toCheck 1 and no message; a single param only logs, and three or more
        // report an error.
        int toCheck = params.length - 1;
        if (toCheck == 0) {
            env.log("No string to check against in StartsWith predicate");
        } else if (toCheck > 1) {
            env.error("Extra parameters in StartsWith predicate");
        }
    }

}
