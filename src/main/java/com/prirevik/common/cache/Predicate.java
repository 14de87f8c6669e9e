package com.prirevik.common.cache;

/**
 * A {@link Predicate} instance checks its conditions against a target and returns an outcome.
 */
public interface Predicate<C extends Typed> {
    /**
     * Evaluate this predicate against a target.
     *
     * @param target The target.
     * @param ctx The context in which the evaluation is happening.
     * @param offset The index of the first argument belonging to this predicate.
     * @param param The choice being evaluated.
     */
    public Outcome evaluate(C target, EvalContext ctx, int offset, Choice param);
    
    
    /**Checks a {@link Predicate} to make sure that the predicate is valid.
     *
     * @param args The string arguments for this predicate.
     * @param offset The index of the first argument belonging to this predicate.
     * @param e The environment in which problems are reported.
     */
    public void check(String[] args, int offset, Environment2 e);
    
}
