/*
 * Evaluator that rejects a choice list when any two choices share a value; it never decides before
 * generation and accepts every tally map.
 */
package com.prirevik.common.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DistinctRowsRule implements Evaluator<Typed> {
    @Override
    public final Outcome matches(Typed target, EvalContext effects) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(Typed target, EvalContext effects, List<Choice> choices) {
        // Set.add returns false on a repeat, so values a, b, a fail at the third choice; an empty
        // list passes.
        Set set = new HashSet();
        for (Choice choice : choices) {
            if (!set.add(choice.getValue())) {
                return Outcome.FAIL;
            }
        }

        return Outcome.PASS;
    }

    @Override
    public final Outcome collectInto(Typed target, EvalContext effects, Map<String, Tally> map) {
        return Outcome.PASS;
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
    }
}
