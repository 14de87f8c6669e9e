/*
 * Evaluator that yields FAIL from matches, collect and collectInto whatever entity, context or
 * collector it gets, and whose validate accepts any parameters without reporting anything.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class FailRule implements Evaluator<Typed> {

    @Override
    public final Outcome matches(Typed entity, EvalContext context) {
        return Outcome.FAIL;
    }

    @Override
    public final Outcome collect(Typed entity, EvalContext context, List<Choice> collector) {
        return Outcome.FAIL;
    }

    @Override
    public final Outcome collectInto(Typed entity, EvalContext context, Map<String, Tally> collector) {
        return Outcome.FAIL;
    }

    @Override
    public final void validate(String[] parameters, Environment2 validationContext) {

    }
}
