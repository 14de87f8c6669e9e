package com.prirevik.common.cache;

/**
 * Predicate that matches objects that have an attribute with a given name
 * 
 * 
 */
public final class HasParamPredicate implements Predicate<Typed> {

    @Override
    public final Outcome evaluate(Typed c, EvalContext context, int level, Choice choice) {
        // params[0] names this predicate; the attribute name is the parameter at level.
        return Outcome.fromBoolean(choice.getAttribute((context.getParams()[level])) != null);
    }

    @Override
    public final void check(String[] params, int level, Environment2 env) {
        // The first entry of params is not counted, so exactly two entries are expected; one entry
        // is only logged, three or more are an error.
        int toCheck = params.length - 1;
        if (toCheck == 0) {
            env.log("No string to check against in HasParam predicate");
        } else if (toCheck > 1) {
            env.error("Extra parameters in HasParam predicate");
        }
    }

}
