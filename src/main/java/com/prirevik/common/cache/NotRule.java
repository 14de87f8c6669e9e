/*
 * Negates another condition in all three evaluation modes: PASS becomes FAIL and FAIL becomes
 * PASS, while any other outcome becomes UNKNOWN. describe prefixes the inner description with an
 * exclamation mark, and validation is passed straight through.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class NotRule extends Condition {
    private Condition inner;

    NotRule(Condition child) {
        this.inner = child;
    }

    @Override
    final Outcome evaluate(GenerationContext<?> gen) {
        Outcome childResult = this.inner.evaluate(gen);
        switch(childResult) {
        case PASS:
            return Outcome.FAIL;
        case FAIL:
            return Outcome.PASS;
        default:
            return Outcome.UNKNOWN;
        }
     
    }

    @Override
    final Outcome evaluateList(GenerationContext<?> gen, List<Choice> choice, int attempt) {
        Outcome childResult = this.inner.evaluateList(gen, choice, attempt);
        
        switch(childResult) {
        case PASS:
            return Outcome.FAIL;
        case FAIL:
            return Outcome.PASS;
        // An inner RETRY_ROW also turns into UNKNOWN, so applyRow accepts the choices instead of
        // re-running the row.
        default:
            return Outcome.UNKNOWN;
        }
    }

    @Override
    final Outcome evaluateMap(GenerationContext<?> gen, Map<String, Tally> tallies) {
        Outcome childResult = this.inner.evaluateMap(gen, tallies);

        switch(childResult) {
        case PASS:
            return Outcome.FAIL;
        case FAIL:
            return Outcome.PASS;
        default:
            return Outcome.UNKNOWN;
        }
    }

    @Override
    final String describe() {
        return "!" + this.inner.describe();
    }

    @Override
    final void validate(Environment2 env) {
        this.inner.validate(env);
    }
}
