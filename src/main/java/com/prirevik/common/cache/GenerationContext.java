package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * State of an ongoing generation over a rule set: the target, the random source, the rules in scope and the
 * row weights computed for them.
 */
public final class GenerationContext<C extends Typed> {
    final C target;
    final Random random;
    Map<String, DropTableNode> rulesByName;
    Grammar<C> grammar;
    boolean active;

    /**
     * rules and results are parallel arrays; results[i] holds the row weights of rules[i], filled
     * in by RuleSet after construction.
     */
    final DropTableNode[] rules;
    final int[][] results;
    int retries;

    public GenerationContext(final C target, final Random random, final RuleSet<C> head, final List<DropTableNode> rowList) {
        super();
        this.target = target;
        this.random = random;
        this.rulesByName = head.rulesByName;
        this.grammar = head.grammar;
        this.active = false;

        // Cache the rows and their states.
        final int size = rowList.size();
        this.rules = rowList.toArray(new DropTableNode[size]);
        this.results = new int[size][];
    }
    
    /** Copies the state of another context, using the rules and grammar of <var>ctx</var>. */
    @SuppressWarnings("unchecked")
    public GenerationContext(final GenerationContext<C> r, final RuleSet<? super C> ctx) {
        super();
        this.target = r.target;
        this.random = r.random;
        this.rulesByName = ctx.rulesByName;
        // A grammar for a supertype of C reads every C target as well.
        this.grammar = (Grammar<C>) ctx.grammar;
        this.active = r.active;
        this.rules = r.rules;
        // The arrays are shared rather than copied, so writes through either context show in both.
        this.results = r.results;
        this.retries = r.retries;
    }

    public final C getTarget() {
        return this.target;
    }

    public final Random getRandom() {
        return this.random;
    }

    /**
     * Returns the row weights computed for <var>rule</var>.
     * @param rule The rule to find values for.
     * @param fallback The value to return if <var>rule</var> is not part of this context.
     * @return The row weights for <var>rule</var>, or <var>fallback</var> if there are none.
     */
    public final int[] resultsFor(final DropTableNode rule, final int[] fallback) {
        int index = 0;
        for (DropTableNode r : this.rules) {
            // Matched by identity rather than equals; a rule listed twice always resolves to its
            // first slot.
            if (r == rule) {
                return this.results[index];
            }
            index++;
        }
        return fallback;
    }

}
