package com.prirevik.common.cache;

import java.util.Random;

/**
 * Extra data used during evaluation of a set of evaluators.
 * 
 * 
 */
public final class EvalContext {
    private int position;
    private String[] params;
    private Random random;
    private Grammar<?> registry;
    
    public EvalContext(int position, String[] params, Random random, Grammar<?> registry) {
        this.position = position;
        this.params = params;
        this.random = random;
        this.registry = registry;
    }
    
    /** Fetch the parameters passed to this evaluation */
    public final String[] getParams() {
        // Returns the internal array itself, so a caller that changes it also changes what every
        // evaluator in this context sees.
        return this.params;
    }
    
    public final Random getRandom() {
        return random;
    }

    @SuppressWarnings("unchecked")
    public final <C extends Typed> Grammar<C> getRegistry() {
        // Unchecked cast: the caller's C must match the type the grammar was built with, or a
        // ClassCastException appears later at the point of use.
        return (Grammar<C>) registry;
    }

}
