/*
 * Combines a list of conditions with AND semantics. Each evaluation method walks the list in order
 * and stops at the first child result that counts as a failure, while describe and validate visit
 * every child. An empty list passes every evaluation and describes itself as an empty string.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class AllOfCondition extends Condition {

    /**
     * Assigned as given, so the list order decides which child can short-circuit first.
     */
    private List<Condition> conditions;

    AllOfCondition(List<Condition> conds_) {
        this.conditions = conds_;
    }

    @Override
    final Outcome evaluate(GenerationContext<?> ctx) {
        for (Condition condition : conditions) {
            Outcome outcome = condition.evaluate(ctx);
            // Only FAIL stops the walk here; UNKNOWN and RETRY_ROW from a child are passed over,
            // so they end as PASS.
            if (Outcome.FAIL == outcome) {
                return Outcome.FAIL;
            }
        }
        return Outcome.PASS;
    }

    @Override
    final Outcome evaluateList(GenerationContext<?> ctx, List<Choice> choices, int retries) {
        for (Condition condition : conditions) {
            Outcome outcome = condition.evaluateList(ctx, choices, retries);
            // Unlike evaluate, RETRY_ROW also short-circuits and is returned unchanged, so a retry
            // request from any child reaches the caller.
            if (outcome == Outcome.FAIL || outcome == Outcome.RETRY_ROW) {
                return outcome;
            }
        }
        return Outcome.PASS;
    }

    @Override
    final Outcome evaluateMap(GenerationContext<?> ctx, Map<String, Tally> tallyMap) {
        for (Condition condition : conditions) {
            Outcome outcome = condition.evaluateMap(ctx, tallyMap);
            if (Outcome.FAIL == outcome) {
                return Outcome.FAIL;
            }
        }
        return Outcome.PASS;
    }

    @Override
    final String describe() {
        StringBuilder sb = new StringBuilder();
        for (Condition condition : conditions) {
            // Separators go only between entries, e.g. two children describe as "a && b".
            if (sb.length() > 0) {
                sb.append(" && ");
            }
            sb.append(condition.describe());
        }
        return sb.toString();
    }

    @Override
    final void validate(Environment2 env) {
        for (Condition condition : conditions) {
            condition.validate(env);
        }
    }

}
