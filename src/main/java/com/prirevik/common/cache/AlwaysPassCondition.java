/*
 * Condition that passes in every mode whatever the context, choices or tallies; it backs
 * Condition.ALWAYS_PASS and has nothing to validate.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class AlwaysPassCondition extends Condition {

    @Override
    final Outcome evaluate(GenerationContext<?> ctx) {
        return Outcome.PASS;
    }

    @Override
    final Outcome evaluateList(GenerationContext<?> ctx, List<Choice> choices, int retries) {
        return Outcome.PASS;
    }

    @Override
    final Outcome evaluateMap(GenerationContext<?> ctx, Map<String, Tally> tallyMap) {
        return Outcome.PASS;
    }

    @Override
    final String describe() {
        return "Always Pass";
    }

    @Override
    final void validate(Environment2 env) { }

}
