/*
 * Compares the label a named grammar selector gives the target against an expected string, giving
 * PASS or FAIL, or UNKNOWN when it cannot decide. The list and map variants ignore their extra
 * arguments and reuse the same check.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class AttributeCondition extends Condition {

    String attribute;
    String expected;
    int limit = 0;

    @Override
    final Outcome evaluate(GenerationContext ctx) {
        // With limit 3, a context at retry 4 is UNKNOWN while retry 3 is still checked; a limit of
        // 0 turns the cutoff off.
        if (limit > 0 && ctx.retries > limit) {
            return Outcome.UNKNOWN;
        }

        final Selector a = ctx.grammar.getSelector(attribute);
        if (a == null || (ctx.target.getType() == Flags.TWO && !a.matches(ctx.target))) {
            return Outcome.UNKNOWN;
        }

        String s = a.label(ctx.target);
        // Called on expected, so a null label gives FAIL.
        if (expected.equals(s)) {
            return Outcome.PASS;
        }
        return Outcome.FAIL;
    }

    @Override
    final Outcome evaluateList(GenerationContext<?> ctx, List<Choice> choices, int retries) {
        return evaluate(ctx);
    }

    @Override
    final Outcome evaluateMap(GenerationContext<?> ctx, Map<String, Tally> tallyMap) {
        return evaluate(ctx);
    }

    @Override
    final String describe() {
        return attribute + "(" + expected + ")";
    }

    @Override
    final void validate(Environment2 env) {
        env.logWithName(attribute, expected);
    }

}
