package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

/**
 * A {@link Condition} is evaluated against a generation context to decide
 * which effects apply.
 */
abstract class Condition {

    /**
     * Shared instance that passes in every evaluation mode.
     */
    public static final Condition ALWAYS_PASS = new AlwaysPassCondition();

    abstract Outcome evaluate(GenerationContext<?> ctx);
    /**
     * RETRY_ROW means a retry might pass although this attempt did not.
     */
    abstract Outcome evaluateList(GenerationContext<?> ctx, List<Choice> choices, int retries);
    abstract Outcome evaluateMap(GenerationContext<?> ctx, Map<String, Tally> tallyMap);

    abstract String describe();

    abstract void validate(Environment2 env);

}
