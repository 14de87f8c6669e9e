/*
 * Condition that looks up a named evaluator in the context's grammar and runs it with fixed
 * params. Each call wraps the retry count, random source and grammar in a new EvalContext. A
 * missing evaluator gives UNKNOWN rather than failing. With a positive retryLimit, a failing list
 * check becomes RETRY_ROW so applyRow re-runs the row. Once the attempt count passes the limit,
 * the check gives UNKNOWN and the row is accepted.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class RowRule extends Condition {
    String behaviorName;
    int retryLimit = 0;
    String[] params = new String[0];

    @Override
    final Outcome evaluate(GenerationContext<?> gen) {
        Evaluator behavior = gen.grammar.getEvaluator(this.behaviorName);
        return behavior != null?behavior.matches(gen.target, new EvalContext(gen.retries, this.params, gen.random, gen.grammar)):Outcome.UNKNOWN;
    }

    @Override
    final Outcome evaluateList(GenerationContext<?> gen, List<Choice> choices, int attempt) {
        // attempt starts at 0, so a limit of 2 allows checks on attempts 0, 1 and 2 before giving
        // up.
        if(this.retryLimit > 0 && attempt > this.retryLimit) {
            return Outcome.UNKNOWN;
        } else {
            Evaluator behavior = gen.grammar.getEvaluator(this.behaviorName);
            if(behavior != null) {
                Outcome result = behavior.collect(gen.target, new EvalContext(gen.retries, this.params, gen.random, gen.grammar), choices);
                return result == Outcome.FAIL && this.retryLimit > 0?Outcome.RETRY_ROW:result;
            } else {
                return Outcome.UNKNOWN;
            }
        }
    }

    @Override
    final Outcome evaluateMap(GenerationContext<?> gen, Map<String, Tally> map) {
        Evaluator behavior = gen.grammar.getEvaluator(this.behaviorName);
        return behavior != null?behavior.collectInto(gen.target, new EvalContext(gen.retries, this.params, gen.random, gen.grammar), map):Outcome.UNKNOWN;
    }

    @Override
    final String describe() {
        // For example, retryLimit 3, name Range and params 1 and 4 describe as Try(3) Range(1, 4).
        StringBuilder build = new StringBuilder();
        if(this.retryLimit > 0) {
            build.append("Try(");
            build.append(this.retryLimit);
            build.append(") ");
        }

        build.append(this.behaviorName);
        build.append("(");
        boolean first = true;

        for(String param : this.params) {
            if(!first) {
                build.append(", ");
            }

            build.append(param);
            first = false;
        }

        build.append(")");
        return build.toString();
    }

    @Override
    final void validate(Environment2 env) {
        env.runPredicate(this.behaviorName, this.params);
    }
}
