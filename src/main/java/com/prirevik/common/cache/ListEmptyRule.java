/*
 * Evaluator that decides only in collect: it passes when no choices have been collected yet and
 * fails otherwise, leaving the list untouched; matches and collectInto answer UNKNOWN.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

public final class ListEmptyRule implements Evaluator<Typed> {

    @Override
    public final Outcome matches(Typed entity, EvalContext context) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(Typed entity, EvalContext context, List<Choice> collector) {
        if (collector.isEmpty()) {
            return Outcome.PASS;
        }
        return Outcome.FAIL;
    }

    @Override
    public final Outcome collectInto(Typed entity, EvalContext context, Map<String, Tally> collector) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final void validate(String[] parameters, Environment2 validationContext) {

    }

}
